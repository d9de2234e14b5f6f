package unnamed;

import android.media.Spatializer;

/**
 * State of the device's audio spatializer (API 32+): active while it is both available and enabled,
 * refreshed by the ScreenStateMonitor whenever the spatializer reports a change.
 */
public final class DisplayState {
    public final Spatializer spatializer;
    public boolean active;

    public DisplayState(Spatializer spatializer) {
        this.spatializer = spatializer;
        refresh();
    }

    /** Reads the spatializer again; returns whether active changed. */
    public final boolean refresh() {
        boolean now = this.spatializer.isAvailable() && this.spatializer.isEnabled();
        boolean changed = now != this.active;
        this.active = now;
        return changed;
    }
}
