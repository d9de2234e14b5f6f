package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/** Collection helpers: membership, joining, sorting and concatenation. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean contains(Collection collection, Object element) {
        return collection.contains(element);
    }

    /** The size of a collection, or 10 for any other iterable. */
    public static int collectionSizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }

    /** The elements' strings joined with ", ". */
    public static String joinToString(Iterable iterable) {
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (Object element : iterable) {
            if (++count > 1) {
                sb.append(", ");
            }
            sb.append(element instanceof CharSequence ? (CharSequence) element : String.valueOf(element));
        }
        return sb.toString();
    }

    /**
     * The elements' strings joined with separator between prefix and postfix. Bit i of defaults set
     * means argument i (from 1: separator, prefix, postfix, transform) takes its default (", ", "",
     * "", none); a null prefix or postfix also counts as "".
     */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
            ResultCallback transform, int defaults) {
        CharSequence sep = (defaults & 2) != 0 && separator == null ? ", " : separator;
        StringBuilder sb = new StringBuilder();
        if (prefix != null) {
            sb.append(prefix);
        }
        int count = 0;
        for (Object element : iterable) {
            if (++count > 1) {
                sb.append(sep);
            }
            Object value = transform != null ? transform.invoke(element) : element;
            sb.append(value instanceof CharSequence ? (CharSequence) value : String.valueOf(value));
        }
        if (postfix != null) {
            sb.append(postfix);
        }
        return sb.toString();
    }

    /** A new list of the elements in the comparator's order; the sort is stable. */
    public static List sortedWith(Iterable iterable, Comparator comparator) {
        ArrayList list = new ArrayList();
        for (Object element : iterable) {
            list.add(element);
        }
        Collections.sort(list, comparator);
        return list;
    }

    /** A new list of the collection's elements followed by the other's. */
    public static List plus(Collection collection, Iterable elements) {
        ArrayList result = new ArrayList(collection);
        if (elements instanceof Collection) {
            result.addAll((Collection) elements);
        } else {
            for (Iterator it = elements.iterator(); it.hasNext(); ) {
                result.add(it.next());
            }
        }
        return result;
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
