package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * String helpers in the manner of Kotlin's StringsKt. Methods that take a mask follow Kotlin's
 * default-argument calls: bit 2 of the mask means the start index is left at its default.
 */
public final class StringSearch {
    private StringSearch() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringHelpers.isBlank(text);
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        return StringHelpers.trim(text);
    }

    /** The text without leading and trailing characters that are among chars. */
    public static String trim(String text, char... chars) {
        int start = 0;
        int end = text.length();
        while (start < end && contains(chars, text.charAt(start))) {
            start++;
        }
        while (end > start && contains(chars, text.charAt(end - 1))) {
            end--;
        }
        return text.substring(start, end);
    }

    public static String trimChars(String text, char[] chars) {
        return trim(text, chars);
    }

    /** The text without trailing characters that are among chars. */
    public static String trimTrailing(String text, char... chars) {
        int end = text.length();
        while (end > 0 && contains(chars, text.charAt(end - 1))) {
            end--;
        }
        return text.substring(0, end);
    }

    /** The first length characters of text, or all of it when shorter. */
    public static String truncate(int length, String text) {
        if (length < 0) {
            throw new IllegalArgumentException("Requested character count " + length + " is less than zero.");
        }
        return text.substring(0, Math.min(length, text.length()));
    }

    public static String removePrefix(String text, String prefix) {
        return text.startsWith(prefix) ? text.substring(prefix.length()) : text;
    }

    public static String removeSuffix(String text, String suffix) {
        return text.endsWith(suffix) ? text.substring(0, text.length() - suffix.length()) : text;
    }

    /** The text before the first delimiter, or the whole text when there is none. */
    public static String substringBefore(String text, char delimiter) {
        int index = text.indexOf(delimiter);
        return index == -1 ? text : text.substring(0, index);
    }

    public static String substringBefore(String text, String delimiter) {
        int index = text.indexOf(delimiter);
        return index == -1 ? text : text.substring(0, index);
    }

    /** The text after the first delimiter, or missing when there is none. */
    public static String substringAfter(String text, char delimiter, String missing) {
        int index = text.indexOf(delimiter);
        return index == -1 ? missing : text.substring(index + 1);
    }

    public static boolean containsChar(CharSequence text, char c) {
        return indexOfChar(text, c, 0, 0) >= 0;
    }

    public static boolean contains(CharSequence text, char c) {
        return containsChar(text, c);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return indexOf(text, other.toString(), 0, ignoreCase, 0) >= 0;
    }

    public static boolean containsText(CharSequence text, CharSequence other, boolean ignoreCase) {
        return contains(text, other, ignoreCase);
    }

    public static char firstChar(CharSequence text) {
        if (text.length() == 0) {
            throw new NoSuchElementException("Char sequence is empty.");
        }
        return text.charAt(0);
    }

    public static boolean endsWithChar(CharSequence text, char c) {
        return text.length() > 0 && text.charAt(text.length() - 1) == c;
    }

    /** Index of c at or after startIndex (0 when bit 2 of mask is set), or -1. */
    public static int indexOfChar(CharSequence text, char c, int startIndex, int mask) {
        int start = (mask & 2) != 0 ? 0 : Math.max(startIndex, 0);
        for (int i = start; i < text.length(); i++) {
            if (text.charAt(i) == c) {
                return i;
            }
        }
        return -1;
    }

    public static int indexOf(CharSequence text, char c, int startIndex, int mask) {
        return indexOfChar(text, c, startIndex, mask);
    }

    /** Index of other at or after startIndex (0 when bit 2 of mask is set), or -1. */
    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        int start = (mask & 2) != 0 ? 0 : Math.max(startIndex, 0);
        if (!ignoreCase && text instanceof String) {
            return ((String) text).indexOf(other, start);
        }
        String string = text.toString();
        for (int i = start; i <= string.length() - other.length(); i++) {
            if (string.regionMatches(ignoreCase, i, other, 0, other.length())) {
                return i;
            }
        }
        return -1;
    }

    /** Index of the last c at or before startIndex (the last index when bit 2 of mask is set), or -1. */
    public static int lastIndexOf(CharSequence text, char c, int startIndex, int mask) {
        int start = (mask & 2) != 0 ? text.length() - 1 : Math.min(startIndex, text.length() - 1);
        for (int i = start; i >= 0; i--) {
            if (text.charAt(i) == c) {
                return i;
            }
        }
        return -1;
    }

    /** Index of the first of chars at or after startIndex, or -1. */
    public static int indexOfAny(CharSequence text, char[] chars, int startIndex, boolean ignoreCase) {
        for (int i = Math.max(startIndex, 0); i < text.length(); i++) {
            char c = text.charAt(i);
            for (char candidate : chars) {
                if (candidate == c || (ignoreCase && Character.toUpperCase(candidate) == Character.toUpperCase(c))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** The parts of text between the delimiters; empty parts are kept. */
    public static List<String> split(CharSequence text, char[] delimiters) {
        ArrayList<String> result = new ArrayList<>();
        int start = 0;
        int next = indexOfAny(text, delimiters, 0, false);
        while (next != -1) {
            result.add(text.subSequence(start, next).toString());
            start = next + 1;
            next = indexOfAny(text, delimiters, start, false);
        }
        result.add(text.subSequence(start, text.length()).toString());
        return result;
    }

    private static boolean contains(char[] chars, char c) {
        for (char candidate : chars) {
            if (candidate == c) {
                return true;
            }
        }
        return false;
    }
}
