package unnamed;

import android.os.Handler;

/** The player's internal side (like media3's ExoPlayerImplInternal): its helpers post messages to its handler. */
public final class TabsManager {
    public final Handler handler;

    public TabsManager(Handler handler) {
        this.handler = handler;
    }
}
