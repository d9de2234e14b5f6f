package unnamed;

/** The app's copy of kotlin.Unit: the one value a function returns when it has nothing to return. */
public final class s12 {
    public static final s12 a = new s12();

    private s12() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
