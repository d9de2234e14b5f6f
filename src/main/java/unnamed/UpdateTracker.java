package unnamed;

import java.util.function.BiConsumer;

/**
 * Holds a state that is updated in the background and published on the foreground thread.
 * state counts the background updates still pending; complete publishes a new current value and
 * tells the listener when it differs from the old one.
 */
public class UpdateTracker {
    public int state;
    public Object current;
    public final BiConsumer listener;
    /** The state as the background thread has it, ahead of current while updates are pending. */
    public Object value;
    /** The HandlerHolder of the foreground thread, where complete runs. */
    public Object callbackHandler;

    public UpdateTracker(Object initial, BiConsumer listener) {
        this.current = initial;
        this.listener = listener;
    }

    public final void complete(Object newValue) {
        Object oldValue = this.current;
        this.current = newValue;
        if (!oldValue.equals(newValue)) {
            this.listener.accept(oldValue, newValue);
        }
    }
}
