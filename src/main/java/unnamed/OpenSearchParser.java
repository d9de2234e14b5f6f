package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/** Reads OpenSearch: the description links of a page and the search template of a description. */
public final class OpenSearchParser {
    private OpenSearchParser() {
    }

    /**
     * The urls of the page's {@code <link rel="search" type="application/opensearchdescription+xml">}
     * elements, in page order, resolved against page.
     */
    public static List<URL> findDescriptionLinks(String html, URL page) {
        ArrayList<URL> links = new ArrayList<>();
        for (Object item : UrlTagPattern.findAll(OpenSearchDiscovery.LINK_PATTERN, html)) {
            LinkedHashMap attributes = AttributeParser.parseAttributes((String) ((MatchResult) item).getGroups().get(1));
            String rel = (String) attributes.get("rel");
            String type = (String) attributes.get("type");
            String href = (String) attributes.get("href");
            if (rel == null || type == null || href == null || href.trim().isEmpty()
                    || !type.trim().equalsIgnoreCase("application/opensearchdescription+xml")) {
                continue;
            }
            boolean search = false;
            for (String token : rel.trim().toLowerCase(Locale.ROOT).split("\\s+")) {
                search |= token.equals("search");
            }
            if (search) {
                try {
                    links.add(new URL(page, href.trim()));
                } catch (MalformedURLException e) {
                    // a link that is no url is passed over
                }
            }
        }
        return links;
    }

    /**
     * The search template of the description's first text/html {@code <Url>}, its {@code <Param>}s
     * added to the query, resolved against base, with {searchTerms} as [query] and the other
     * parameters at their defaults; null when it has none.
     */
    public static String parseDescription(String description, URL base) {
        for (Object item : UrlTagPattern.findAll(OpenSearchDiscovery.LINK_PATTERN_MULTILINE, description)) {
            MatchResult match = (MatchResult) item;
            LinkedHashMap attributes = AttributeParser.parseAttributes((String) match.getGroups().get(1));
            String type = (String) attributes.get("type");
            String template = (String) attributes.get("template");
            if (type == null || template == null || template.trim().isEmpty()
                    || !type.trim().toLowerCase(Locale.ROOT).startsWith("text/html")) {
                continue;
            }
            StringBuilder url = new StringBuilder(template.trim());
            String body = (String) match.getGroups().get(3);
            if (body != null) {
                ValueExtractor param = new ValueExtractor((byte) 1);
                for (Object paramMatch : UrlTagPattern.findAll(OpenSearchDiscovery.PARAM_PATTERN, body)) {
                    String pair = (String) param.invoke(paramMatch);
                    if (pair != null) {
                        url.append(url.indexOf("?") < 0 ? '?' : '&').append(pair);
                    }
                }
            }
            ValueExtractor value = new ValueExtractor((byte) 2);
            String filled = OpenSearchDiscovery.TEMPLATE_PATTERN.replace(url, value::invoke);
            try {
                return new URL(base, filled).toString();
            } catch (MalformedURLException e) {
                // a template that is no url is passed over
            }
        }
        return null;
    }
}
