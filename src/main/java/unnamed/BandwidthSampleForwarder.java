package unnamed;

import android.os.Handler;

import androidx.media3.exoplayer.upstream.BandwidthMeter;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The bandwidth estimates of a player's network loads: it follows media3's bandwidth meter (the one
 * the player measures with) and passes each sample on to its listeners (listeners.handlers), each through its own
 * handler.
 */
public final class BandwidthSampleForwarder implements BandwidthMeter.EventListener {
    public final DefaultBandwidthMeter meter;
    public final Listeners listeners = new Listeners();
    private boolean following;

    public BandwidthSampleForwarder(DefaultBandwidthMeter meter) {
        this.meter = meter;
    }

    /**
     * Adds listener (a BandwidthMeter.EventListener), told of each sample on handler's thread; the
     * meter is followed from the first listener on.
     */
    public final void addEventListener(HandlerWrapper handler, Object listener) {
        this.listeners.handlers.add(new HandlerAndListener(handler, listener));
        if (!this.following) {
            this.following = true;
            this.meter.addEventListener(new Handler(handler.handler.getLooper()), this);
        }
    }

    @Override
    public final void onBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
        for (HandlerAndListener entry : this.listeners.handlers) {
            if (!entry.released && entry.listener instanceof BandwidthMeter.EventListener) {
                entry.handler.post(() -> {
                    // An entry removed meanwhile gets nothing.
                    if (!entry.released) {
                        ((BandwidthMeter.EventListener) entry.listener).onBandwidthSample(elapsedMs, bytesTransferred, bitrateEstimate);
                    }
                });
            }
        }
    }

    /** The listeners with their handlers; removing one while samples are sent is allowed. */
    public static final class Listeners {
        public final CopyOnWriteArrayList<HandlerAndListener> handlers = new CopyOnWriteArrayList<>();
    }
}
