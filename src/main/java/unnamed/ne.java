package unnamed;

/** Creates state holders (like kotlinx's MutableStateFlow(value) function). */
public final class ne {
    private ne() {
    }

    /** A new holder whose value starts as initial (null allowed). */
    public static MutableStateValue a(Object initial) {
        return new MutableStateValue(initial);
    }
}
