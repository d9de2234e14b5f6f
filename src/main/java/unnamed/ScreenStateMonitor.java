package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.Spatializer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * Watches the device's audio spatializer (like the spatializer part of media3's
 * DefaultTrackSelector): while options is on, a change of the spatializer makes the engine select
 * its tracks again (a type 17 TaskRunnable posts message 10).
 */
public final class ScreenStateMonitor {
    /** On when audio tracks are chosen for what the device can output. */
    public final BooleanHolder options;
    public final Handler handler;
    /** Null below API 32, or when there is no spatializer. */
    public DisplayState displayState;
    public PlayerEngine engine;
    /** The spatializer listener (API 32+ only, so this class still loads on older systems). */
    public Object listener;

    public ScreenStateMonitor(Context context, PlayerEngine engine, boolean enabled) {
        this.options = new BooleanHolder();
        this.options.enabled = enabled;
        this.engine = engine;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        if (Build.VERSION.SDK_INT >= 32) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            Spatializer spatializer = audioManager == null ? null : audioManager.getSpatializer();
            if (spatializer != null) {
                this.displayState = new DisplayState(spatializer);
                SpatializerListener spatializerListener = new SpatializerListener(this);
                spatializer.addOnSpatializerStateChangedListener(this.handler::post, spatializerListener);
                this.listener = spatializerListener;
            }
        }
    }

    /** Reads the spatializer state again and lets the engine reselect tracks if it should. */
    public final void onChanged() {
        DisplayState state = this.displayState;
        if (state != null) {
            state.refresh();
        }
        new TaskRunnable(this, (byte) 17).run();
    }

    /** Stops watching the spatializer. */
    public final void release() {
        DisplayState state = this.displayState;
        if (state != null && this.listener != null && Build.VERSION.SDK_INT >= 32) {
            state.spatializer.removeOnSpatializerStateChangedListener((SpatializerListener) this.listener);
            this.listener = null;
        }
        this.engine = null;
    }

    /** Passes every spatializer change to the monitor. */
    static final class SpatializerListener implements Spatializer.OnSpatializerStateChangedListener {
        final ScreenStateMonitor monitor;

        SpatializerListener(ScreenStateMonitor monitor) {
            this.monitor = monitor;
        }

        @Override
        public void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
            this.monitor.onChanged();
        }

        @Override
        public void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
            this.monitor.onChanged();
        }
    }
}
