package unnamed;

/**
 * Ties a listener to a player: b listens to the player a, and f is the handler (an ou1) the work
 * it starts is posted to. Undone by removing b from a and dropping f's pending work.
 */
public final class zs1 {
    public final Object a;
    public final Object b;
    public final Object f;

    public zs1(Object player, Object listener, Object handler) {
        this.a = player;
        this.b = listener;
        this.f = handler;
    }
}
