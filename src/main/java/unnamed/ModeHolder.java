package unnamed;

/** Tells whether multi-window mode is now on. */
public final class ModeHolder {
    public final boolean enabled;

    public ModeHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
