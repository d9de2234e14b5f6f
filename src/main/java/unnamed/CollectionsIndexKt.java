package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** List helpers in the manner of Kotlin's CollectionsKt: read-only lists from arrays and the overflow errors of indexed loops. */
public final class CollectionsIndexKt {
    private CollectionsIndexKt() {
    }

    /** A fixed-size list view of the array, or the empty list for an empty array. */
    public static <T> List<T> listOf(T[] elements) {
        return elements.length > 0 ? Arrays.asList(elements) : (List<T>) (List) EmptyList.INSTANCE;
    }

    /** A fixed-size list backed by the array. */
    public static <T> List<T> asList(T[] elements) {
        return Arrays.asList(elements);
    }

    /** A list holding a copy of the array's elements. */
    public static <T> List<T> toList(T[] elements) {
        switch (elements.length) {
            case 0:
                return (List<T>) (List) EmptyList.INSTANCE;
            case 1:
                return Collections.singletonList(elements[0]);
            default:
                return new ArrayList<>(Arrays.asList(elements));
        }
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }
}
