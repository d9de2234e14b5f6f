package unnamed;

/** MIME type helper used by the extractors. */
public final class MimeTypeUtil {
    private MimeTypeUtil() {
    }

    /** The standard spelling of mimeType (see MimeUtils.normalize). */
    public static String of(String mimeType) {
        return MimeUtils.normalize(mimeType);
    }
}
