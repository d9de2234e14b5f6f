package unnamed;

import java.util.LinkedHashMap;
import java.util.Locale;

/** Reads the attributes of a tag (the text after its name) with OpenSearchDiscovery.ATTRIBUTE_PATTERN. */
public final class AttributeParser {
    private AttributeParser() {
    }

    /**
     * The attributes by lower-case name, in order, with their values unquoted and the entities
     * &amp;amp; &amp;lt; &amp;gt; &amp;quot; &amp;apos; and &amp;#39; decoded; a repeated name keeps its first value.
     */
    public static LinkedHashMap parseAttributes(String text) {
        LinkedHashMap attributes = new LinkedHashMap();
        for (Object item : UrlTagPattern.findAll(OpenSearchDiscovery.ATTRIBUTE_PATTERN, text)) {
            MatchGroupList groups = ((MatchResult) item).getGroups();
            String name = ((String) groups.get(1)).toLowerCase(Locale.ROOT);
            String value = (String) groups.get(2);
            if (value == null) {
                value = (String) groups.get(3);
            }
            if (value == null) {
                value = (String) groups.get(4);
            }
            if (!attributes.containsKey(name)) {
                attributes.put(name, decode(value));
            }
        }
        return attributes;
    }

    private static String decode(String value) {
        // &amp; last, so "&amp;lt;" stays "&lt;"
        return value.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&#39;", "'").replace("&amp;", "&");
    }
}
