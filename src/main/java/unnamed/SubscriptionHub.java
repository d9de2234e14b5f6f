package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The subscribers of one source (like media3's ListenerSet): when an iteration of events is done,
 * its handler (message 1, see MessageHandler) tells each subscriber the flags it received.
 */
public final class SubscriptionHub {
    public final CopyOnWriteArraySet<Subscriber> subscribers = new CopyOnWriteArraySet<>();
    public final IterationFinishedEvent dispatcher;
    public final HandlerHolder handlerHolder;

    public SubscriptionHub(Looper looper, IterationFinishedEvent dispatcher) {
        this.dispatcher = dispatcher;
        this.handlerHolder = new HandlerHolder(new Handler(looper, new MessageHandler(this, (byte) 1)));
    }
}
