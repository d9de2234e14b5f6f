/*
 * GLSurfaceView that draws decoded video buffers through its renderer callback using an OpenGL ES
 * 2 context kept across pause. setOutputBuffer hands each new buffer to the callback and requests
 * a redraw, so frames are drawn on demand rather than continuously.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLSurfaceView;

import androidx.media3.decoder.VideoDecoderOutputBuffer;
import androidx.media3.exoplayer.video.VideoDecoderOutputBufferRenderer;

public final class VideoSurfaceView extends GLSurfaceView implements VideoDecoderOutputBufferRenderer {
    public static final int DEFAULT_RENDER_MODE = 0;

    public final OutputBufferRendererCallback renderer = new OutputBufferRendererCallback(this);

    public VideoSurfaceView(Context context) {
        super(context, null);
        setPreserveEGLContextOnPause(true);
        setEGLContextClientVersion(2);
        setRenderer(this.renderer);
        // Mode 0 is RENDERMODE_WHEN_DIRTY, so a frame is drawn only after requestRender.
        setRenderMode(DEFAULT_RENDER_MODE);
    }

    @Deprecated
    public VideoDecoderOutputBufferRenderer getVideoDecoderOutputBufferRenderer() {
        return this;
    }

    public void setOutputBuffer(final VideoDecoderOutputBuffer outputBuffer) {
        // Atomic swap: with no pending buffer a render is requested; otherwise the older undrawn
        // buffer is released and an overflow logged, so at most one buffer waits.
        final VideoDecoderOutputBuffer oldOutputBuffer = this.renderer.pendingOutputBuffer.getAndSet(outputBuffer);
        if (oldOutputBuffer == null) {
            this.renderer.surfaceView.requestRender();
        } else {
            oldOutputBuffer.release();
            AppLogger.logOverflow();
        }
    }
}
