package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Estimates the network bitrate from transfer samples: the weighted median of recent samples,
 * each weighted by the square root of its bytes. Before enough data, the estimate comes from the
 * initial estimates per network type.
 */
public class BandwidthEstimator {
    /** Default initial estimates in bit/s for Wi-Fi, from the best country group to the worst. */
    public static final LogTagHolder defaultValues = new LogTagHolder(
            new Object[]{4_800_000L, 3_100_000L, 2_100_000L, 1_500_000L, 800_000L}, 5);

    /** Estimate used when no initial estimate is known for the network type. */
    public static final long DEFAULT_INITIAL_BITRATE_ESTIMATE = 1_000_000L;
    public static final int DEFAULT_SLIDING_WINDOW_MAX_WEIGHT = 2000;

    /** Receives each reported bandwidth sample. */
    public interface SampleListener {
        void onBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate);
    }

    public final Context context;
    /** Initial estimate in bit/s per network type; type 0 (unknown) is the fallback. */
    public final Map<Integer, Long> initialEstimates;
    public final SampleWindow percentile;
    public final Clock clock;
    public final boolean resetOnNetworkChange;
    public final CopyOnWriteArrayList<SampleListener> sampleListeners = new CopyOnWriteArrayList<>();

    /** Number of transfers now open; the sample clock runs while it is above 0. */
    public int streamCount;
    public long sampleStartTime;
    public long sampleBytes;
    public long totalElapsedTime;
    public long totalBytes;
    public long bitrateEstimate;
    public long lastReportedBitrateEstimate;
    public int networkType;
    public String countryCode;

    public BandwidthEstimator(Context context, Map<Integer, Long> initialEstimates, int maxWeight, Clock clock,
                              boolean resetOnNetworkChange) {
        this.context = context == null ? null : context.getApplicationContext();
        this.initialEstimates = initialEstimates;
        this.percentile = new SampleWindow(maxWeight);
        this.clock = clock;
        this.resetOnNetworkChange = resetOnNetworkChange;
        this.bitrateEstimate = initialEstimate(0);
    }

    public synchronized long getBitrateEstimate() {
        return bitrateEstimate;
    }

    /** The initial estimate for the network type, falling back to the unknown type. */
    public final long initialEstimate(int networkType) {
        Long estimate = initialEstimates.get(networkType);
        if (estimate == null) {
            estimate = initialEstimates.get(0);
        }
        return estimate != null ? estimate : DEFAULT_INITIAL_BITRATE_ESTIMATE;
    }

    /**
     * Passes a sample to the listeners; an empty sample is skipped when the estimate has not
     * changed since the last report.
     */
    public final void notifySample(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
        if (elapsedMs == 0 && bytesTransferred == 0 && bitrateEstimate == lastReportedBitrateEstimate) {
            return;
        }
        lastReportedBitrateEstimate = bitrateEstimate;
        for (SampleListener listener : sampleListeners) {
            listener.onBandwidthSample(elapsedMs, bytesTransferred, bitrateEstimate);
        }
    }
}
