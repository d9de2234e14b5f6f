package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * One group of renditions of an HLS period (like media3's HlsSampleStreamWrapper): its chunk source, the loader that
 * fetches its chunks and a sample queue per track.
 */
public final class ChildPeriod implements ReleaseCallback {
    public final HlsChunkSource chunkSource;
    /** The loader of the chunks, on its own thread (BrowserServices of kind 3). */
    public final BrowserServices loader;
    public final Handler handler;
    /** The chunks loaded and not yet read out. */
    public final ArrayList pendingChunks = new ArrayList();
    public TimestampStrippingExtractor[] sampleStreams;
    /** Whether the tracks are known; until then the loading thread may still change the queues. */
    public boolean prepared;
    public boolean released;

    public ChildPeriod(HlsChunkSource chunkSource, TimestampStrippingExtractor[] sampleStreams) {
        this.chunkSource = chunkSource;
        this.sampleStreams = sampleStreams;
        this.loader = new BrowserServices("HlsSampleStreamWrapper", (byte) 3);
        this.handler = new Handler(Looper.myLooper());
    }

    /** On the loader thread once the loader is released: the queues drop what they still hold. */
    @Override
    public void onLoaderReleased() {
        for (TimestampStrippingExtractor sampleStream : this.sampleStreams) {
            sampleStream.clear();
        }
    }
}
