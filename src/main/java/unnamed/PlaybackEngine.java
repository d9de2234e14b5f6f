package unnamed;

import android.os.Handler;
import android.os.Looper;

/** The player's playback engine, running on its playback looper. */
public interface PlaybackEngine {
    HandlerClock getClock();

    Looper getPlaybackLooper();

    /** Called on the playback looper when the context's device ID changes. */
    void onDeviceIdChanged(int deviceId);

    /** Clock that also makes the handlers the engine posts through. */
    interface HandlerClock {
        Handler createHandler(Looper looper, Handler.Callback callback);
    }
}
