package unnamed;

/** Small object whose role is picked by kind (a lock, an unseekable seeker, a text filter); subclasses refine accepts. */
public class SiteViewCompanion {
    public final byte kind;

    public SiteViewCompanion(byte kind) {
        this.kind = kind;
    }

    /** The base accepts no text. */
    public boolean accepts(CharSequence charSequence) {
        return false;
    }
}
