package unnamed;

/** Tells whether picture-in-picture mode is now on. */
public final class ModeHolder2 {
    public final boolean enabled;

    public ModeHolder2(boolean enabled) {
        this.enabled = enabled;
    }
}
