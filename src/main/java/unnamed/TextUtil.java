package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Small string helpers: joining a prefix with a value and splitting on delimiter characters. */
public final class TextUtil {
    private TextUtil() {
    }

    /** Returns prefix followed by the decimal value, e.g. (404, "HTTP ") gives "HTTP 404". */
    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }

    /** Returns prefix followed by the string form of value; a null value gives "null". */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    /**
     * Splits text at every occurrence of any of the delimiters. Empty pieces are kept, so "a  b"
     * split on ' ' gives [a, "", b].
     */
    public static List<String> splitOn(CharSequence text, char[] delimiters) {
        ArrayList<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            for (char delimiter : delimiters) {
                if (c == delimiter) {
                    parts.add(text.subSequence(start, i).toString());
                    start = i + 1;
                    break;
                }
            }
        }
        parts.add(text.subSequence(start, text.length()).toString());
        return parts;
    }
}
