/*
 * Supplies a new, unstarted HandlerThread on every call, named from the thread index and an
 * ExoPlayer prefix chosen by kind: 0 for the async adapter, any other value for the queueing
 * thread.
 */
package unnamed;

import android.os.HandlerThread;

public final class HandlerThreadFactory implements ThreadProvider {

    public final byte kind;
    public final int threadIndex;

    public HandlerThreadFactory(int threadIndex, byte tag) {
        this.kind = tag;
        this.threadIndex = threadIndex;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new HandlerThread(ThreadNames.format(this.threadIndex, "ExoPlayer:MediaCodecAsyncAdapter:"));
            default:
                return new HandlerThread(ThreadNames.format(this.threadIndex, "ExoPlayer:MediaCodecQueueingThread:"));
        }
    }
}
