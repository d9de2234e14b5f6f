package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A callback registered with a CallbackDispatcher: b holds its cancellables and c runs when its
 * enabled state changes.
 */
public class b41 {
    public final CopyOnWriteArrayList b = new CopyOnWriteArrayList();
    public dg0 c;
}
