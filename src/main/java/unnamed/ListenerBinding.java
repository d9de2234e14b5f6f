package unnamed;

/**
 * Ties a listener to a player: listener listens to the player, and handler (a HandlerWrapper) is where the
 * work it starts is posted to. Undone by removing listener from player and dropping handler's
 * pending work.
 */
public final class ListenerBinding {
    public final Object player;
    public final Object listener;
    public final Object handler;

    public ListenerBinding(Object player, Object listener, Object handler) {
        this.player = player;
        this.listener = listener;
        this.handler = handler;
    }
}
