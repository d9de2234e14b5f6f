package unnamed;

/** Search url templates: [query] marks where the query goes. */
public final class UrlTemplates {
    private UrlTemplates() {
    }

    /** The template without surrounding whitespace, or null when it is blank or has no [query]. */
    public static String normalize(String template) {
        if (template == null) {
            return null;
        }
        String trimmed = template.trim();
        return trimmed.isEmpty() || !trimmed.contains("[query]") ? null : trimmed;
    }
}
