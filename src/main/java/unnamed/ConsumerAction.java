/*
 * Delivers a new video size to a target picked by kind. Kind 1 passes it to a viewport
 * controller's onVideoSizeChanged. Kind 0 treats the target as a metrics listener and patches that
 * listener's pending video format. The first constructor does not store its handle argument;
 * calling that constructor is what selects kind 0.
 */
package unnamed;

import androidx.media3.common.VideoSize;

public final class ConsumerAction implements ValueCallback {
    public final byte kind;
    public final VideoSize value;

    public ConsumerAction(MessageHandle handle, VideoSize value) {
        super();
        this.kind = 0;
        this.value = value;
    }

    public ConsumerAction(VideoSize value) {
        super();
        this.kind = 1;
        this.value = value;
    }

    @Override
    public final void invoke(Object target) {
        // The constructors only ever set 0 or 1, so the default branch runs for kind 1.
        byte kind = this.kind;
        VideoSize value = this.value;
        switch (kind) {
            default:
                ((ViewportController) target).onVideoSizeChanged(value);
                return;
            case 0: {
                MetricsListener listener = (MetricsListener) ((AnalyticsListener) target);
                PendingFormat pending = listener.pendingVideoFormat;
                if (pending != null) {
                    Format format = (Format) pending.format;
                    // Fill in the video dimensions when the pending format has none
                    if (format.height == -1) {
                        FormatBuilder builder = format.buildUpon();
                        builder.width = value.width;
                        builder.height = value.height;
                        Format updated = new Format(builder);
                        // Format is rebuilt through its builder rather than changed in place, so a
                        // new pending entry replaces the old one and keeps its reason and session
                        // id. A format whose height is already set is left as it is.
                        listener.pendingVideoFormat = new PendingFormat(updated, pending.reason, (String) pending.sessionId);
                    }
                }
                int width = value.width;
                return;
            }
        }
    }
}
