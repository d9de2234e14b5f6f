package unnamed;

import android.view.View;

/** A browser engine showing one tab: its view, current url, reload, media playback and saved state. */
public interface WebEngine {
    View getView();

    String getUrl();

    void reload();

    /** Pauses playing media on the page, or resumes it when paused. */
    void togglePlayback();

    void stopPlayback();

    void rewind();

    void fastForward();

    /** The engine's state, to restore the tab later; null when there is nothing to save. */
    Object saveState();

    /** Frees memory the engine can rebuild, for a tab in the background. */
    void trimMemory();
}
