package unnamed;

/** A handle on a state holder for readers (like kotlinx's asStateFlow()): they read state's value. */
public final class ReadonlyStateValue {
    public final MutableStateValue state;

    public ReadonlyStateValue(MutableStateValue state) {
        this.state = state;
    }
}
