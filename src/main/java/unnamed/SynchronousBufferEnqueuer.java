package unnamed;

import android.media.MediaCodec;

/**
 * Queues input buffers on the caller's thread (like media3's SynchronousMediaCodecBufferEnqueuer),
 * so there is nothing to start or shut down.
 */
public final class SynchronousBufferEnqueuer extends CodecBufferEnqueuer {
    /** Whether secure buffers are queued with the codec's asynchronous crypto mode. */
    public final boolean asyncCrypto;

    public SynchronousBufferEnqueuer(MediaCodec codec, boolean asyncCrypto) {
        super(codec);
        this.asyncCrypto = asyncCrypto;
    }

    @Override
    public final void start() {
    }

    @Override
    public final void shutdown() {
    }
}
