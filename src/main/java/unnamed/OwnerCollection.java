package unnamed;

import java.util.Collection;

/** A collection whose backing array is printed element by element. */
public interface OwnerCollection extends Collection<Object> {
}
