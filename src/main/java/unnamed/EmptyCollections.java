package unnamed;

import java.util.List;

/** Shared empty, read-only collections. */
public final class EmptyCollections {
    public static final List LIST = EmptyList.INSTANCE;
    public static final List EMPTY_LIST = EmptyList.INSTANCE;

    private EmptyCollections() {
    }
}
