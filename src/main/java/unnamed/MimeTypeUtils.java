package unnamed;

/** MIME type helpers used by extractors. */
public final class MimeTypeUtils {
    private MimeTypeUtils() {
    }

    /** The standard form of mimeType (see MimeTypes.normalize). */
    public static String normalize(String mimeType) {
        return MimeTypes.normalize(mimeType);
    }
}
