package unnamed;

import java.util.Collection;

/** Collection helpers: add every element of a source to a target collection. */
public final class Collections2 {
    private Collections2() {
    }

    /** Adds every element of source to target; true when target changed. */
    public static boolean addAll(Iterable source, Collection target) {
        if (source instanceof Collection) {
            return target.addAll((Collection) source);
        }
        boolean changed = false;
        for (Object element : source) {
            if (target.add(element)) {
                changed = true;
            }
        }
        return changed;
    }

    public static boolean addAllTo(Iterable source, Collection target) {
        return addAll(source, target);
    }
}
