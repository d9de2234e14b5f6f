package unnamed;

import java.util.concurrent.Future;

/** A result computed elsewhere that a posted task reads once it is done, such as a created view. */
public interface PendingFuture extends Future<Object> {
}
