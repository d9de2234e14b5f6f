package unnamed;

/** The focus policy a focus-event binding starts with; DEFAULT is the one shared instance. */
public final class FocusPolicy {
    public static final FocusPolicy DEFAULT = new FocusPolicy();

    private FocusPolicy() {
    }
}
