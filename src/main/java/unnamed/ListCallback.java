/*
 * Callback interface that receives a single List result.
 */
package unnamed;

import java.util.List;

public interface ListCallback {
    void onResult(List list);
}
