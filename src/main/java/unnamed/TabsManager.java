package unnamed;

import android.os.Handler;

/** The player's internal side (like media3's ExoPlayerImplInternal): its helpers post messages to its handler. */
public final class TabsManager {
    public final Handler handler;
    /** The analytics collector the player's events go to. */
    public MessageQueue messageQueue;
    /** The player's renderers, by renderer index. */
    public RendererHolder[] slots;

    public TabsManager(Handler handler) {
        this.handler = handler;
    }
}
