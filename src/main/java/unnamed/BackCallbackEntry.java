package unnamed;

import kotlin.jvm.functions.Function0;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A callback registered with a CallbackDispatcher: cancellables holds its cancellables and
 * enabledChangedCallback runs when its enabled state changes.
 */
public class BackCallbackEntry {
    public final CopyOnWriteArrayList cancellables = new CopyOnWriteArrayList();
    public Function0<?> enabledChangedCallback;
}
