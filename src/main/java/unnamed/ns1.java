package unnamed;

/** String helpers. */
public final class ns1 {
    private ns1() {
    }

    /** What follows the first delimiter in text, or missing when text has none. */
    public static String z0(String text, String delimiter, String missing) {
        int index = text.indexOf(delimiter);
        return index == -1 ? missing : text.substring(index + delimiter.length());
    }
}
