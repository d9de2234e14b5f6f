package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches blob: downloads from the page frames that registered for messages: each RequestChannel
 * asks its frames in turn until one describes the blob, then receives the blob's bytes from it.
 * Used on the main thread.
 */
public final class PopupManager {
    /** How long a frame has to describe the blob before the next frame is asked. */
    public static final long FRAME_TIMEOUT_MS = 10_000L;

    /** The open requests by id. */
    public static final HashMap channels = new HashMap();
    /** The frames that said "hello", oldest first. */
    public static final WebMessageListenerStore listeners = new WebMessageListenerStore();
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private PopupManager() {
    }

    /**
     * Asks the next frame of the request for its blob, and gives the frame FRAME_TIMEOUT_MS to
     * answer. With no frame left the request fails.
     */
    public static void start(RequestChannel channel) {
        if (channel.headers.isEmpty()) {
            channels.remove(Integer.valueOf(channel.id));
            channel.session = null;
            channel.listener.onBlobFailed();
            return;
        }
        JsMessageSender frame = (JsMessageSender) channel.headers.remove(0);
        channel.session = frame;
        channel.closed = false;
        try {
            notifyPeer(frame, new JSONObject().put("id", channel.id).put("url", channel.url).put("binary", channel.retry));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        DispatchRunnable timeout = new DispatchRunnable(channel, (byte) 15);
        channel.callback = timeout;
        handler.postDelayed(timeout, FRAME_TIMEOUT_MS);
    }

    /** The current frame could not give the blob: the next frame is asked. */
    public static void abort(RequestChannel channel) {
        DispatchRunnable timeout = channel.callback;
        if (timeout != null) {
            handler.removeCallbacks(timeout);
            channel.callback = null;
        }
        start(channel);
    }

    /** The current frame did not answer in time. */
    public static void closeChannel(RequestChannel channel) {
        channel.callback = null;
        Log.w("WebViewBlobDownloads", "A frame did not answer for " + channel.url);
        abort(channel);
    }

    /** Posts message to a frame as JSON text. */
    public static void notifyPeer(JsMessageSender peer, JSONObject message) {
        peer.postMessage(message.toString());
    }
}
