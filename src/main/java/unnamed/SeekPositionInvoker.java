/*
 * Callback that, only for the host's currently active PlaybackRequest, marks the player fragment's
 * position as changed and posts the captured position to its callbacks' handler.
 */
package unnamed;

import android.os.Handler;

public final class SeekPositionInvoker implements ValueCallback {
    public final long positionUs;

    public SeekPositionInvoker(long positionUs) {
        this.positionUs = positionUs;
    }

    @Override
    public final void invoke(Object obj) {
        PlaybackRequest playbackRequest = (PlaybackRequest) obj;
        PlaybackHost playbackHost = playbackRequest.host;
        // A request that is no longer the active one is ignored, so an outdated result can't
        // report a position.
        if (playbackRequest == playbackHost.activeRequest) {
            FocusRestorer focusRestorer = playbackHost.focusRestorer;
            if (focusRestorer != null) {
                ((PlayerFragment) focusRestorer.target).positionChanged = true;
                Callbacks callbacks = ((PlayerFragment) focusRestorer.target).callbacks;
                Handler handler = callbacks.handler;
                // With no handler nothing is posted, though positionChanged has already been set.
                if (handler != null) {
                    handler.post(new MessageDispatchTask(callbacks, this.positionUs));
                }
            }
        }
    }
}
