package unnamed;

/**
 * A preview programme as it should appear in a channel, keyed by slug; weight null lets its
 * position decide the order.
 */
public final class ProgramDraft {
    public final String slug;
    public final String title;
    public final String description;
    public final String posterUri;
    public final String intentUri;
    public final Long weight;

    public ProgramDraft(String slug, String title, String description, String posterUri, String intentUri, Long weight) {
        this.slug = slug;
        this.title = title;
        this.description = description;
        this.posterUri = posterUri;
        this.intentUri = intentUri;
        this.weight = weight;
    }
}
