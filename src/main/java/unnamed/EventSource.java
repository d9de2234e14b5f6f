package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the handlers that its events go to; they may be added while events are sent. */
public final class EventSource {
    public final CopyOnWriteArrayList<Object> handlers = new CopyOnWriteArrayList<>();
}
