package unnamed;

/** Track selection flag of a default track. */
public final class ConstantsHolder {
    public static final int DEFAULT = 1;

    private ConstantsHolder() {
    }
}
