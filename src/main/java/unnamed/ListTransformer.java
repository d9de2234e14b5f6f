/*
 * Single-method callback that maps a List to a result object.
 */
package unnamed;

import java.util.List;

public interface ListTransformer {
    Object transform(List list);
}
