package unnamed;

import java.util.List;

/** Holds the shared immutable empty list (Kotlin's emptyList()). */
public final class EmptyListHolder {
    public static final List INSTANCE = EmptyList.INSTANCE;

    private EmptyListHolder() {
    }
}
