package unnamed;

/** Checks search suggestion address templates. */
public final class SuggestionUrls {
    private SuggestionUrls() {
    }

    /** True for an http or https template that has a [query] place. */
    public static boolean isSupported(String template) {
        return (template.startsWith("https://") || template.startsWith("http://")) && template.contains("[query]");
    }
}
