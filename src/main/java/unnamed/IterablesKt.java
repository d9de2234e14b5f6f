package unnamed;

import java.util.Collection;

/** Iterable helpers in the manner of Kotlin's CollectionsKt. */
public final class IterablesKt {
    private IterablesKt() {
    }

    /** The size of a collection, or 10 for any other iterable; used as an initial capacity. */
    public static int collectionSizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }

    public static int sizeOrDefault(Iterable iterable) {
        return collectionSizeOrDefault(iterable);
    }
}
