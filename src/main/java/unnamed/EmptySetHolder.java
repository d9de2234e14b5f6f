package unnamed;

import java.util.Collections;
import java.util.Set;

/** Holds the shared immutable empty set (Kotlin's emptySet()); it equals every other empty set. */
public final class EmptySetHolder {
    public static final Set INSTANCE = Collections.EMPTY_SET;

    private EmptySetHolder() {
    }
}
