package unnamed;

import java.util.Collection;

/**
 * The base URLs a DASH representation is served from, in order of preference (the immutable list
 * of BaseAddress that media3's Representation keeps).
 */
public final class SourceList extends ImmutableList {

    /** Copies the base URLs in their iteration order; throws NullPointerException on a null one. */
    public SourceList(Collection baseUrls) {
        super(copyNonNull(baseUrls));
    }

    private static Object[] copyNonNull(Collection baseUrls) {
        Object[] copy = baseUrls.toArray();
        for (Object baseUrl : copy) {
            baseUrl.getClass();
        }
        return copy;
    }
}
