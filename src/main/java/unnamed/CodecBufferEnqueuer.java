package unnamed;

import android.media.MediaCodec;
import android.os.ConditionVariable;
import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Puts input buffers into a MediaCodec (like media3's MediaCodecBufferEnqueuer); the queueing
 * thread's handler reports a failure through pendingError and a finished flush through flushSignal.
 */
public abstract class CodecBufferEnqueuer {
    /** Guards queueSecureInputBuffer below API 31, where concurrent calls are not safe. */
    public static final Object codecLock = new Object();
    /** Spare parameter objects for reuse. */
    public static final ArrayDeque<BufferParams> paramsPool = new ArrayDeque<>();

    public final MediaCodec codec;
    public final AtomicReference<RuntimeException> pendingError = new AtomicReference<>();
    public final ConditionVariable flushSignal = new ConditionVariable();

    public CodecBufferEnqueuer(MediaCodec codec) {
        this.codec = codec;
    }

    /** Makes the enqueuer ready to queue buffers; called once the codec is configured. */
    public abstract void start();

    /** Stops queueing; called when the codec is released. */
    public abstract void shutdown();
}
