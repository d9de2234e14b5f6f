/*
 * Abstract Android Service base that only adds a zero DEFAULT_FLAGS constant.
 */
package unnamed;

import android.app.Service;

public abstract class BaseService extends Service {
    public static final int DEFAULT_FLAGS = 0;
}
