/*
 * Reports the progress of one transfer at a time to registered bandwidth estimators. beginTransfer
 * stores the spec and starts or joins each listener's timing window, addBytes adds byte counts,
 * and endTransfer turns the window into a bitrate sample and clears the spec. Listeners change
 * only when countBytes is true and bit 8 of the spec's flags is clear. Each listener's fields are
 * changed while holding that listener's monitor. The calls are expected in the order
 * beginTransfer, any number of addBytes, then endTransfer.
 */
package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;

public abstract class AbstractTransferTracker implements TransferSource {
    /**
     * When false, no listener state is ever changed by this tracker.
     */
    public final boolean countBytes;
    public final ArrayList<BandwidthEstimator> listeners;
    /**
     * Loop bound for the dispatch methods; it grows by one for each distinct listener and is never
     * lowered here.
     */
    public int listenerCount;
    /**
     * Spec of the transfer in progress, set by beginTransfer and set back to null by endTransfer.
     */
    public TransferSpec transferSpec;

    public AbstractTransferTracker(boolean countBytes) {
        this.countBytes = countBytes;
        this.listeners = new ArrayList(1);
    }

    @Override
    public final void addTransferListener(BandwidthEstimator transferListener) {
        // Throws NullPointerException for a null listener before it is stored; an already
        // registered listener is ignored, so each one is counted once.
        transferListener.getClass();
        if (!this.listeners.contains(transferListener)) {
            this.listeners.add(transferListener);
            this.listenerCount++;
        }
    }

    /**
     * Adds the chunk size i to each listener's pending sampleBytes; the total becomes a bitrate
     * sample only at endTransfer.
     */
    public final void addBytes(int i) {
        TransferSpec spec = this.transferSpec;
        String str = MathUtils.description;
        for (int i2 = 0; i2 < this.listenerCount; i2++) {
            BandwidthEstimator listener = this.listeners.get(i2);
            boolean countBytes = this.countBytes;
            synchronized (listener) {
                LogTagHolder defaults = BandwidthEstimator.defaultValues;
                if (countBytes && (spec.flags & 8) != 8) {
                    listener.sampleBytes += (long) i;
                }
            }
        }
    }

    public final void endTransfer() {
        TransferSpec spec = this.transferSpec;
        String str = MathUtils.description;
        for (int i = 0; i < this.listenerCount; i++) {
            BandwidthEstimator listener = this.listeners.get(i);
            boolean countBytes = this.countBytes;
            synchronized (listener) {
                LogTagHolder defaults = BandwidthEstimator.defaultValues;
                if (countBytes && (spec.flags & 8) != 8) {
                    // A transfer must have been begun on this listener, so streamCount must be at
                    // least one here.
                    Checks.requireCondition(listener.streamCount > 0);
                    listener.clock.getClass();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // Window length in milliseconds; e.g. 400 ms with sampleBytes 100000 gives
                    // 100000*8000/400 = 2,000,000 bits per second below.
                    int i2 = (int) (elapsedRealtime - listener.sampleStartTime);
                    listener.totalElapsedTime += (long) i2;
                    listener.totalBytes += listener.sampleBytes;
                    // A zero-length window adds no sample and leaves sampleBytes pending for the
                    // next transfer end.
                    if (i2 > 0) {
                        // The weight is the square root of the byte count, so larger samples count
                        // more but not in proportion; e.g. 100000 bytes weigh 316.
                        listener.percentile.addSample((int) Math.sqrt((double) listener.sampleBytes), (((float) listener.sampleBytes) * 8000.0f) / ((float) i2));
                        // The percentile is published only after 2000 ms or 524288 bytes in total;
                        // before that, the earlier bitrateEstimate is reported unchanged.
                        if (listener.totalElapsedTime >= 2000 || listener.totalBytes >= 524288) {
                            listener.bitrateEstimate = (long) listener.percentile.getPercentile();
                        }
                        listener.notifySample(i2, listener.sampleBytes, listener.bitrateEstimate);
                        // The next window starts at this same instant, so other open streams keep
                        // measuring without a gap.
                        listener.sampleStartTime = elapsedRealtime;
                        listener.sampleBytes = 0;
                    }
                    listener.streamCount--;
                }
            }
        }
        this.transferSpec = null;
    }

    /**
     * Dereferences each registered listener and throws NullPointerException if one is null;
     * nothing else changes.
     */
    public final void checkListeners() {
        for (int i = 0; i < this.listenerCount; i++) {
            this.listeners.get(i).getClass();
        }
    }

    public final void beginTransfer(TransferSpec transferSpec) {
        this.transferSpec = transferSpec;
        for (int i = 0; i < this.listenerCount; i++) {
            BandwidthEstimator listener = this.listeners.get(i);
            boolean countBytes = this.countBytes;
            synchronized (listener) {
                LogTagHolder defaults = BandwidthEstimator.defaultValues;
                if (countBytes && (transferSpec.flags & 8) != 8) {
                    // The clock starts only with the first open stream; later streams share the
                    // window that is already running.
                    if (listener.streamCount == 0) {
                        listener.clock.getClass();
                        listener.sampleStartTime = SystemClock.elapsedRealtime();
                    }
                    listener.streamCount++;
                }
            }
        }
    }
}
