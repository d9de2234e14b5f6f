/*
 * Recognises search URLs and maps a host or URL to a search engine URL taken from AppSettings.
 * findEngineName tries three sources in order: a configured engine name, the given URL itself, and
 * finally the host's domain parts matched against known engine names.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public abstract class SearchEngineUtils {
    /**
     * Each set holds the names of one engine. A set's position must match the same index in
     * AppSettings.engineUrls, because findEngineName returns engineUrls at the matched position.
     */
    public static final List searchEngineDomains = CollectionsIndexKt.listOf(new Set[]{AppUtils.singletonSet("google"), AppUtils.singletonSet("bing"), AppUtils.singletonSet("yahoo"), AppUtils.singletonSet("duckduckgo"), ArrayCopies.setOf(new String[]{"yandex", "ya"}), AppUtils.singletonSet("startpage"), AppUtils.singletonSet("qwant")});

    public static boolean isSearchUrl(String url) {
        // A search URL needs an http or https scheme in any letter case, a "[query]" placeholder,
        // and a domain that can be extracted from it.
        String lowerCase = StringSearch.substringBefore(url, ":").toLowerCase(Locale.ROOT);
        if ((lowerCase.equals("http") || lowerCase.equals("https")) && StringSearch.contains(url, "[query]", false)) {
            boolean searchEnabled = AppSettings.searchEnabled;
            if (JobFactory.extractDomain(url) != null) {
                return true;
            }
        }
        return false;
    }

    public static String findEngineName(String host, String url) {
        int engineIndex = AppSettings.engineNames.indexOf(host);
        if (engineIndex >= 0) {
            List engineUrls = AppSettings.engineUrls;
            if (((CharSequence) engineUrls.get(engineIndex)).length() > 0) {
                return (String) engineUrls.get(engineIndex);
            }
        }
        String trimmed = StringSearch.trim(url).toString();
        // A non-empty URL is returned only if it is a valid search URL; otherwise the result is
        // null and the host is not tried.
        if (trimmed.length() > 0) {
            if (isSearchUrl(trimmed)) {
                return trimmed;
            }
        } else {
            String domain = JobFactory.extractDomain(host);
            if (domain != null) {
                List parts = StringSearch.split(domain, new char[]{'.'});
                Iterator iterator = searchEngineDomains.iterator();
                int index = 0;
                // index of the first engine whose domain names share a part with the host
                search:
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    Set set = (Set) iterator.next();
                    if (!parts.isEmpty()) {
                        Iterator partIterator = parts.iterator();
                        while (partIterator.hasNext()) {
                            if (set.contains((String) partIterator.next())) {
                                break search;
                            }
                        }
                    }
                    index++;
                }
                // Example: domain parts search, yahoo and com match the set at position 2, so
                // engineUrls.get(2) is returned; no match leaves index at -1 and the result is
                // null.
                if (index >= 0) {
                    return AppSettings.engineUrls.get(index);
                }
                return null;
            }
        }
        return null;
    }
}
