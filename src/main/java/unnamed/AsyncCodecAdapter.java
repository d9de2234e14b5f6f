package unnamed;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import java.util.ArrayDeque;

/**
 * Runs a MediaCodec in asynchronous mode (like media3's AsynchronousMediaCodecAdapter): the codec's
 * callbacks arrive on callbackThread and are kept until read; input goes through the enqueuer.
 */
public final class AsyncCodecAdapter {
    public final MediaCodec codec;
    public final HandlerThread callbackThread;
    public final CodecBufferEnqueuer bufferEnqueuer;
    public final CodecController loudnessController;
    public final Callback callback = new Callback();
    public boolean codecReleased;
    /** 0 configured not yet, 1 initialized, 2 shut down. */
    public int state;

    public AsyncCodecAdapter(MediaCodec codec, HandlerThread callbackThread, CodecBufferEnqueuer bufferEnqueuer, CodecController loudnessController) {
        this.codec = codec;
        this.callbackThread = callbackThread;
        this.bufferEnqueuer = bufferEnqueuer;
        this.loudnessController = loudnessController;
    }

    /** Configures and starts the codec with its callbacks on callbackThread. */
    public final void initialize(MediaFormat mediaFormat, Surface surface, MediaCrypto crypto, int flags) {
        this.callbackThread.start();
        this.codec.setCallback(this.callback, new Handler(this.callbackThread.getLooper()));
        this.codec.configure(mediaFormat, surface, crypto, flags);
        this.bufferEnqueuer.start();
        this.codec.start();
        if (Build.VERSION.SDK_INT >= 35 && this.loudnessController != null) {
            this.loudnessController.addMediaCodec(this.codec);
        }
        this.state = 1;
    }

    /** Stops queueing and the callback thread, then releases the codec, also when stopping fails. */
    public final void release() {
        try {
            if (this.state == 1) {
                this.bufferEnqueuer.shutdown();
                this.callbackThread.quit();
            }
            this.state = 2;
        } finally {
            if (!this.codecReleased) {
                try {
                    // Stopping first avoids a codec hang on release on API 30 to 32.
                    if (Build.VERSION.SDK_INT >= 30 && Build.VERSION.SDK_INT < 33) {
                        this.codec.stop();
                    }
                } finally {
                    if (Build.VERSION.SDK_INT >= 35 && this.loudnessController != null) {
                        this.loudnessController.removeMediaCodec(this.codec);
                    }
                    this.codec.release();
                    this.codecReleased = true;
                }
            }
        }
    }

    /** Keeps what the codec reports until the adapter reads it. */
    public static final class Callback extends MediaCodec.Callback {
        public final Object lock = new Object();
        public final ArrayDeque<Integer> availableInputBuffers = new ArrayDeque<>();
        public final ArrayDeque<Integer> availableOutputBuffers = new ArrayDeque<>();
        public final ArrayDeque<MediaCodec.BufferInfo> bufferInfos = new ArrayDeque<>();
        public final ArrayDeque<MediaFormat> formats = new ArrayDeque<>();
        public IllegalStateException error;

        @Override
        public void onInputBufferAvailable(MediaCodec codec, int index) {
            synchronized (this.lock) {
                this.availableInputBuffers.add(index);
            }
        }

        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
            synchronized (this.lock) {
                this.availableOutputBuffers.add(index);
                this.bufferInfos.add(info);
            }
        }

        @Override
        public void onError(MediaCodec codec, MediaCodec.CodecException e) {
            synchronized (this.lock) {
                this.error = e;
            }
        }

        @Override
        public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
            synchronized (this.lock) {
                // Read back in order: the change comes before the buffers in the new format.
                this.availableOutputBuffers.add(MediaCodec.INFO_OUTPUT_FORMAT_CHANGED);
                this.formats.add(format);
            }
        }
    }
}
