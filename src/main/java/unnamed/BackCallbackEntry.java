package unnamed;

import kotlin.jvm.functions.Function0;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A callback registered with a j41 dispatcher: b holds its cancellables and c runs when its
 * enabled state changes.
 */
public class BackCallbackEntry {
    public final CopyOnWriteArrayList b = new CopyOnWriteArrayList();
    public Function0<?> c;
}
