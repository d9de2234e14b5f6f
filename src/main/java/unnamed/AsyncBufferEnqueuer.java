package unnamed;

import android.media.MediaCodec;
import android.os.HandlerThread;

/**
 * Queues input buffers on its own thread (like media3's AsynchronousMediaCodecBufferEnqueuer); a
 * CodecHandler on that thread does the queueing.
 */
public final class AsyncBufferEnqueuer extends CodecBufferEnqueuer {
    public final HandlerThread handlerThread;
    public CodecHandler handler;
    public boolean started;

    public AsyncBufferEnqueuer(MediaCodec codec, HandlerThread handlerThread) {
        super(codec);
        this.handlerThread = handlerThread;
    }

    @Override
    public final void start() {
        if (!this.started) {
            this.handlerThread.start();
            this.handler = new CodecHandler(this, this.handlerThread.getLooper());
            this.started = true;
        }
    }

    /** Drops the buffers still waiting and waits until the queueing thread is idle; a stored error is thrown. */
    public final void flush() {
        if (this.started) {
            maybeThrowException();
            this.handler.removeCallbacksAndMessages(null);
            // Message 3 opens flushSignal once the thread has handled everything before it.
            this.flushSignal.close();
            this.handler.obtainMessage(3).sendToTarget();
            this.flushSignal.block();
        }
    }

    @Override
    public final void shutdown() {
        if (this.started) {
            flush();
            this.handlerThread.quit();
        }
        this.started = false;
    }

    /** Throws, once, the error the queueing thread stored. */
    public final void maybeThrowException() {
        RuntimeException error = this.pendingError.getAndSet(null);
        if (error != null) {
            throw error;
        }
    }
}
