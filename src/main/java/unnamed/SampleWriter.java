/*
 * Serves two roles, set by the constructor used. Built with a TrackWriter, accept encodes subtitle
 * cues and writes them as one sample. Built with a MessageHandle, invoke adds a byte count and a
 * load time to per-session totals in SampleStats. owner, intArg and longArg mean different things
 * in each role, and calling the other role's method fails on the owner cast.
 */
package unnamed;

import androidx.media3.common.C;
import java.util.HashMap;
import java.util.Objects;

public final class SampleWriter implements Invoker, ValueCallback {

    public final Object owner;

    public final int intArg;

    public final long longArg;

    public SampleWriter(MessageHandle owner, int intArg, long longArg, long extra) {
        this.owner = owner;
        this.intArg = intArg;
        this.longArg = longArg;
    }

    public SampleWriter(TrackWriter owner, long longArg, int intArg) {
        this.owner = owner;
        this.longArg = longArg;
        this.intArg = intArg;
    }

    @Override
    public final void accept(Object obj) {
        TrackWriter trackWriter = (TrackWriter) this.owner;
        SubtitleResult subtitleResult = (SubtitleResult) obj;
        Objects.requireNonNull(trackWriter.format);
        byte[] encoded = DownloadController.encodeCues(subtitleResult.cues, subtitleResult.durationUs);
        ByteArrayReader byteArrayReader = trackWriter.scratch;
        // Points the shared scratch reader at the encoded bytes so sampleData reads exactly that
        // many.
        byteArrayReader.reset(encoded.length, encoded);
        trackWriter.output.sampleData(encoded.length, byteArrayReader);
        long startTimeUs = subtitleResult.startTimeUs;
        Format format = trackWriter.format;
        long sampleTimeUs = this.longArg;
        // Without a start time the format must have no subsample offset (Long.MAX_VALUE), and
        // longArg is used as the time unchanged.
        if (startTimeUs == C.TIME_UNSET) {
            Preconditions.checkState(format.subsampleOffsetUs == Long.MAX_VALUE);
        } else {
            long offsetUs = format.subsampleOffsetUs;
            // With no offset the cue start is added to longArg; with an offset, longArg is
            // replaced by start plus offset. Example: longArg 1000 and start 200 give 1200 without
            // an offset, and 250 with offset 50.
            if (offsetUs == Long.MAX_VALUE) {
                sampleTimeUs += startTimeUs;
            } else {
                sampleTimeUs = startTimeUs + offsetUs;
            }
        }
        // Flag bit 1 marks the sample as a key frame; any other flags come from intArg.
        trackWriter.output.commitSample(sampleTimeUs, this.intArg | 1, encoded.length, 0, null);
    }

    @Override
    public final void invoke(Object obj) {
        MessageHandle messageHandle = (MessageHandle) this.owner;
        SampleStats sampleStats = (SampleStats) (StatsSource) obj;
        HashMap loadTimeTotals = sampleStats.loadTimeTotals;
        HashMap loadedBytesTotals = sampleStats.loadedBytesTotals;
        FourthKeyType mediaPeriodId = messageHandle.mediaPeriodId;
        // Totals are kept only for events tied to a media period, keyed by the session the manager
        // resolves.
        if (mediaPeriodId != null) {
            String key = sampleStats.sessionManager.resolve(messageHandle.timeline, mediaPeriodId);
            Long bytes = (Long) loadedBytesTotals.get(key);
            Long time = (Long) loadTimeTotals.get(key);
            // Missing keys start from 0. Example: 500 stored bytes plus longArg 200 stores 700.
            loadedBytesTotals.put(key, (bytes == null ? 0L : bytes.longValue()) + this.longArg);
            loadTimeTotals.put(key, (time != null ? time.longValue() : 0L) + this.intArg);
        }
    }
}
