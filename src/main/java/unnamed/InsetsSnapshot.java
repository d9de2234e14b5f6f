package unnamed;

/** Window insets as the app's listeners get them (androidx's WindowInsetsCompat), read through impl. */
public final class InsetsSnapshot {
    /** Insets with nothing left to apply. */
    public static final InsetsSnapshot CONSUMED = new InsetsSnapshot(new InsetsCompat(null));
    public final InsetsCompat impl;

    public InsetsSnapshot(InsetsCompat impl) {
        this.impl = impl;
    }
}
