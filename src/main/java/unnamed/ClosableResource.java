package unnamed;

import java.io.Closeable;

/** A resource released by close. */
public interface ClosableResource extends Closeable {
}
