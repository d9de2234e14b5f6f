package unnamed;

import android.content.Context;

import java.util.concurrent.TimeUnit;

public final class PlayerSession {
    public final Context appContext;
    public final PlayerListener listener;
    public EffectsLoader playerCore;
    public boolean ready;
    public DefaultOptions options;
    public boolean started;
    public final TaskQueue queue;
    public long timeoutMillis;
    /** The audio session id, one copy for the main thread and one for the player's thread. */
    public SharedState sessionState;
    /** The player this session drives; it takes the new audio session id. */
    public PlayerEngine engine;

    public PlayerSession(Context context, PlayerListener listener) {
        // Only the application context is kept, so a passed Activity is not held.
        this.appContext = context.getApplicationContext();
        this.listener = listener;
        // The default timeout is 15 s, i.e. 15000 ms.
        this.timeoutMillis = TimeUnit.SECONDS.toMillis(15);
        this.queue = new TaskQueue();
        this.options = DefaultOptions.DEFAULT;
    }

}
