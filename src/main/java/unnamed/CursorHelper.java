package unnamed;

import android.net.Uri;

import java.util.Locale;

/** Column lookups on a prepared {@link Statement}, as Room's generated code does them. */
public final class CursorHelper {
    private CursorHelper() {
    }

    /** Index of the named column (also found when the result names it in backquotes); throws when absent. */
    public static int getColumnIndexOrThrow(Statement statement, String name) {
        int index = columnIndexOf(statement, name);
        if (index < 0) {
            index = columnIndexOf(statement, "`" + name + "`");
        }
        if (index >= 0) {
            return index;
        }
        StringBuilder available = new StringBuilder();
        int count = statement.getColumnCount();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                available.append(", ");
            }
            available.append(statement.getColumnName(i));
        }
        throw new IllegalArgumentException("Column '" + name + "' does not exist. Available columns: [" + available + "]");
    }

    private static int columnIndexOf(Statement statement, String name) {
        int count = statement.getColumnCount();
        for (int i = 0; i < count; i++) {
            if (name.equals(statement.getColumnName(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Short format label of the media from its address: "HLS" for .m3u8, "DASH" for .mpd, else the
     * file extension in upper case (".../clip.mp4?t=1" gives "MP4"). Null without an extension of 1
     * to 4 characters.
     */
    public static String formatLabel(MediaItem mediaItem) {
        String url = mediaItem.url;
        String segment = url == null ? null : Uri.parse(url).getLastPathSegment();
        if (segment == null) {
            return null;
        }
        int dot = segment.lastIndexOf('.');
        String extension = dot < 0 ? "" : segment.substring(dot + 1);
        String lowerCase = extension.toLowerCase(Locale.ROOT);
        if (lowerCase.equals("m3u8")) {
            return "HLS";
        }
        if (lowerCase.equals("mpd")) {
            return "DASH";
        }
        return extension.length() >= 1 && extension.length() <= 4 ? extension.toUpperCase(Locale.ROOT) : null;
    }
}
