package unnamed;

/** Creates state holders (like kotlinx's MutableStateFlow(value) function). */
public final class StateValues {
    private StateValues() {
    }

    /** A new holder whose value starts as initial (null allowed). */
    public static MutableStateValue mutableStateValue(Object initial) {
        return new MutableStateValue(initial);
    }
}
