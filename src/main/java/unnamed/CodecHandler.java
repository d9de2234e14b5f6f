/*
 * Runs messages on a looper in one of two variants. Variant 0 forwards dialog button clicks to the
 * listener carried in the message and dismisses dialogs. Variant 1 drives a codec owned by a
 * CodecBufferEnqueuer: it queues plain or secure input buffers, applies parameter bundles and
 * opens its flush signal. Codec failures are never thrown from handleMessage. Only the first one
 * is stored in the enqueuer's pendingError. BufferParams objects taken from messages go back to a
 * shared pool after use.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Handler that either dispatches dialog button messages or feeds queued input buffers to a codec.
 */
public final class CodecHandler extends Handler {

    /**
     * 0 for the no-argument constructor (dialog messages) and 1 for the codec constructor.
     */
    public final byte variant;
    /**
     * Variant 0 reads this as a WeakReference to the dialog. The no-argument constructor leaves it
     * null, so it must be set before button messages are handled.
     */
    public Object owner;

    public CodecHandler(CodecBufferEnqueuer mediaCodecAsyncCallback, Looper looper) {
        super(looper);
        this.variant = 1;
        this.owner = mediaCodecAsyncCallback;
    }

    public CodecHandler() {
        super();
        this.variant = 0;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (variant) {
            case 0:
                switch (msg.what) {
                    // The three dialog button ids are forwarded to the listener along with the
                    // weakly held dialog, which is null if it has already been collected.
                    case DialogInterface.BUTTON_POSITIVE:
                    case DialogInterface.BUTTON_NEGATIVE:
                    case DialogInterface.BUTTON_NEUTRAL:
                        //noinspection unchecked
                        ((DialogInterface.OnClickListener) msg.obj)
                                .onClick(((WeakReference<DialogInterface>) this.owner).get(), msg.what);
                        break;
                    case 1:
                        // Dismiss request
                        ((DialogInterface) msg.obj).dismiss();
                }
                break;
            default:
                CodecBufferEnqueuer mediaCodecAsyncCallback = (CodecBufferEnqueuer) this.owner;
                BufferParams info = null;
                switch (msg.what) {
                    case 1:
                        info = (BufferParams) msg.obj;
                        try {
                            // The offset is always 0, so info.size counts bytes from the start of
                            // the buffer.
                            mediaCodecAsyncCallback.codec.queueInputBuffer(
                                    info.index,
                                    /* offset= */ 0,
                                    info.size,
                                    info.presentationTimeUs,
                                    info.flags);
                        } catch (RuntimeException e) {
                            // The compareAndSet loop keeps only the first error. Once pendingError
                            // is non-null, later errors are dropped and the loop ends.
                            AtomicReference error = mediaCodecAsyncCallback.pendingError;
                            RuntimeException runtimeException = e;
                            while (!error.compareAndSet(null, runtimeException)) {
                                if (error.get() != null) {
                                    break;
                                }
                            }
                        }
                        break;
                    case 2:
                        info = (BufferParams) msg.obj;
                        try {
                            // On API 31 and above the secure queue call runs directly. Below that
                            // it is serialized on the static codecLock shared by all enqueuers.
                            if (Build.VERSION.SDK_INT >= 31) {
                                mediaCodecAsyncCallback.codec.queueSecureInputBuffer(
                                        info.index,
                                        /* offset= */ 0,
                                        info.cryptoInfo,
                                        info.presentationTimeUs,
                                        info.flags);
                            } else {
                                synchronized (CodecBufferEnqueuer.codecLock) {
                                    mediaCodecAsyncCallback.codec.queueSecureInputBuffer(
                                            info.index,
                                            /* offset= */ 0,
                                            info.cryptoInfo,
                                            info.presentationTimeUs,
                                            info.flags);
                                }
                            }
                        } catch (RuntimeException e) {
                            AtomicReference error = mediaCodecAsyncCallback.pendingError;
                            RuntimeException runtimeException = e;
                            while (!error.compareAndSet(null, runtimeException)) {
                                if (error.get() != null) {
                                    break;
                                }
                            }
                        }
                        break;
                    case 3:
                        // Message 3 carries no payload and only opens the flush signal of the
                        // enqueuer.
                        mediaCodecAsyncCallback.flushSignal.open();
                        break;
                    case 4:
                        Bundle params = (Bundle) msg.obj;
                        try {
                            mediaCodecAsyncCallback.codec.setParameters(params);
                        } catch (RuntimeException e) {
                            AtomicReference error = mediaCodecAsyncCallback.pendingError;
                            RuntimeException runtimeException = e;
                            while (!error.compareAndSet(null, runtimeException)) {
                                if (error.get() != null) {
                                    break;
                                }
                            }
                        }
                        break;
                    default:
                        // An unknown message code is recorded as an error with the code as its
                        // message; for example, what=7 stores IllegalStateException("7") if no
                        // earlier error is pending.
                        IllegalStateException error =
                                new IllegalStateException(String.valueOf(msg.what));
                        AtomicReference errorRef = mediaCodecAsyncCallback.pendingError;
                        while (!errorRef.compareAndSet(null, error)) {
                            if (errorRef.get() != null) {
                                break;
                            }
                        }
                }
                // Only messages 1 and 2 set info, so only buffer messages return their
                // BufferParams. The pool is locked because it is static and shared.
                if (info != null) {
                    synchronized (CodecBufferEnqueuer.paramsPool) {
                        CodecBufferEnqueuer.paramsPool.add(info);
                    }
                }
        }
    }

}
