package unnamed;

/** Posted to the main thread to bring the main copy of a SharedState up to a new value. */
public final class ValueUpdate implements Runnable {
    public final SharedState state;
    public final Object value;
    public final byte kind;

    public ValueUpdate(SharedState state, Object value, byte kind) {
        this.state = state;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        state.mainValue = value;
    }
}
