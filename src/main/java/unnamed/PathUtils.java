package unnamed;

import android.util.Log;

import java.util.Objects;

/** Shared helpers for building strings and hash codes out of parts. */
public final class PathUtils {
    private PathUtils() {
    }

    /** Returns prefix followed by the number, e.g. "dns-relay-3". */
    public static String numbered(int number, String prefix) {
        return prefix + number;
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Returns prefix, value and suffix in that order. */
    public static String concat(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    public static String concat(String prefix, long value) {
        return prefix + value;
    }

    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }

    public static String prefixed(String prefix, long value) {
        return prefix + value;
    }

    public static String append(int value, String prefix) {
        return prefix + value;
    }

    /** The list key of a bookmarks-list item: prefix followed by the id, e.g. "f5". */
    public static String itemKey(String prefix, long id) {
        return prefix + id;
    }

    /** The list key of a stored bookmark: "f5" for folder 5, "b5" for bookmark 5. */
    public static String keyOf(Bookmark bookmark) {
        return (bookmark.isFolder() ? "f" : "b") + bookmark.getId();
    }

    public static String downloadKey(String prefix, long value) {
        return prefix + value;
    }

    /** Logs message followed by value as a warning under tag. */
    public static void warn(int value, String message, String tag) {
        Log.w(tag, message + value);
    }

    public static void close(AutoCloseable closeable) throws Exception {
        closeable.close();
    }

    // Hash steps: add the value's hash to the running hash, then multiply. A null string adds 0.

    public static int mixString(int hash, String value, int multiplier) {
        return (hash + Objects.hashCode(value)) * multiplier;
    }

    public static int hashWith(int hash, String value, int multiplier) {
        return mixString(hash, value, multiplier);
    }

    public static int mixHash(int hash, String value, int multiplier) {
        return mixString(hash, value, multiplier);
    }

    public static int appendStringHash(int hash, String value, int multiplier) {
        return mixString(hash, value, multiplier);
    }

    public static int mixInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static int combineHash(int value, int hash, int multiplier) {
        return mixInt(value, hash, multiplier);
    }

    public static int appendIntHash(int value, int hash, int multiplier) {
        return mixInt(value, hash, multiplier);
    }

    public static int hashStep(int value, int hash, int multiplier) {
        return mixInt(value, hash, multiplier);
    }

    public static int mixBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static int appendBooleanHash(int hash, int multiplier, boolean value) {
        return mixBoolean(hash, multiplier, value);
    }

    /** Gives track the format that builder holds. */
    public static void emitFormat(FormatBuilder builder, ParsingContext track) {
        track.format(new Format(builder));
    }
}
