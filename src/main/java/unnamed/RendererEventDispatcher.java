package unnamed;

/**
 * Base of the renderer event dispatchers (like media3's AudioRendererEventListener.EventDispatcher):
 * events end at listener, which is null when nobody listens.
 */
public class RendererEventDispatcher {
    public final PlayerCallbacks listener;

    public RendererEventDispatcher() {
        this.listener = null;
    }

    public RendererEventDispatcher(PlayerCallbacks listener) {
        this.listener = listener;
    }
}
