/*
 * Decides whether typed text should be treated as a search query rather than as an address. The
 * pattern flags a letter or digit followed by a dot, as in a domain name.
 */
package unnamed;

public abstract class UrlUtils {
    public static final UrlTagPattern urlPattern = new UrlTagPattern("[\\p{L}\\p{N}]\\.");

    // Returns false for input shaped like an address: a scheme, ':' or '/', a dotted name, or localhost.
    public static boolean isSearchQuery(String query) {
        String text = StringSearch.trim(query).toString();
        // Trimmed text must be 1 to 100 characters long, and a single character qualifies only if
        // it is ideographic. So "a" is not a query, but a lone CJK ideograph is.
        if (text.length() != 0 && text.length() <= 100 && (text.length() >= 2 || Character.isIdeographic(text.codePointAt(0)))) {
            if (StringSearch.containsText(text, "://", false)) {
                return false;
            }
            for (int i = 0; i < text.length(); i++) {
                char ch = text.charAt(i);
                // Any whitespace makes it a query, for example "weather today", before colons,
                // slashes or dots are checked.
                if (MiscUtils.isWhitespaceChar(ch)) {
                    return true;
                }
            }
            // With no whitespace, a colon, a slash or a letter or digit followed by a dot means an
            // address, so "example.com" returns false.
            if (StringSearch.containsChar(text, ':') || StringSearch.containsChar(text, '/') || urlPattern.regex.matcher(text).find()) {
                return false;
            }
            // "localhost" in any letter case counts as an address; other single words such as
            // "weather" are queries.
            return !text.equalsIgnoreCase("localhost");
        }
        return false;
    }
}
