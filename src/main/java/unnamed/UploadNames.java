package unnamed;

import kotlin.text.Regex;

/** Checks for what a phone sends along with an upload: the form of a MIME type and the sender's name. */
public final class UploadNames {
    /** A lower-case type/subtype made of the characters RFC 6838 allows in names. */
    public static final Regex mimePattern = new Regex("[a-z0-9][a-z0-9!#$&^_.+-]*/[a-z0-9][a-z0-9!#$&^_.+-]*");

    private static final int NAME_LIMIT = 64;

    private UploadNames() {
    }

    /** The sender's name without control characters, trimmed and cut to 64 characters; null when nothing is left. */
    public static String sanitize(String from) {
        if (from == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < from.length() && sb.length() < NAME_LIMIT) {
            int codePoint = from.codePointAt(i);
            if (!Character.isISOControl(codePoint)) {
                sb.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        String name = sb.toString().trim();
        return name.isEmpty() ? null : name;
    }
}
