package unnamed;

/** Track selection parameters; flag 0x400 drops candidates whose format FormatChecks matches. */
public final class SelectionParameters {
    public final int flags;

    public SelectionParameters(int flags) {
        this.flags = flags;
    }
}
