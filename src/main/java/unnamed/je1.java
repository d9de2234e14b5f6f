package unnamed;

/** A handle on a state holder for readers (like kotlinx's asStateFlow()): they read state's value. */
public final class je1 {
    public final MutableStateValue state;

    public je1(MutableStateValue state) {
        this.state = state;
    }
}
