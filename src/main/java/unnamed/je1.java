package unnamed;

/** A handle on a state holder for readers (like kotlinx's asStateFlow()): they read state's value. */
public final class je1 {
    public final gr1 state;

    public je1(gr1 state) {
        this.state = state;
    }
}
