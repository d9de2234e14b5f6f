/*
 * Contract for a video frame sink. It takes stream formats, input buffers and queued frames, and
 * renders frames from two long values; renderFrames may throw RendererException. Callers also set
 * the output surface, size, scaling, speed, mute and play-when-ready state, and drive start, stop,
 * flush, reset, end and release.
 */
package unnamed;

import android.view.Surface;

import java.util.List;

public interface VideoRenderer {
    void clearOutputSurface();

    void end();

    void flush();

    Surface getSurface();

    boolean hasPendingFrames(boolean z);

    boolean isEnded();

    boolean isReady();

    void onFrameAvailable(StreamFormat format, long j, int i, List list);

    void onStarted();

    void onStopped();

    boolean queueFrame(StreamFormat format);

    boolean queueInputBuffer(long j, InputBufferHandler handler);

    void release();

    void renderFrames(long j, long j2) throws RendererException;

    void reset();

    void setFrameListener(FrameListener listener);

    void setMuted(boolean z);

    void setOutputSurface(Surface surface, SurfaceSize size);

    void setPlayWhenReady(boolean z);

    void setPlaybackSpeed(float f);

    void setScalingMode(int i);

    void setStreamFormats(List list);

    void setStreamOffset(long j);

    void setVideoSize(VideoSizeInfo videoSize);
}
