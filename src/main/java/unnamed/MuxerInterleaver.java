/*
 * Reads samples from several extracted streams and writes them to one muxer in timestamp order.
 * run builds a StreamState per input, then loops: it drains queued samples and reads from one
 * unfinished stream. When input ends, it starts the muxer if nothing started it yet and drains
 * what is left. startMuxer adds the formats collected in formats as muxer tracks; drainQueues
 * writes nothing until then. finish throws when no sample was written.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class MuxerInterleaver {
    public static final int STABILITY;
    /**
     * Counts samples handed to the muxer; finish throws when it is still zero.
     */
    public int samplesWritten;
    public boolean started;
    public final Muxer muxer;
    public final StopSignal stopSignal;
    /**
     * Maps track type to the index returned by muxer.addTrack; drainQueues drops samples whose
     * type has no entry.
     */
    public final HashMap muxerTrackIndices;
    public final HashMap formats;
    /**
     * Empty until run replaces it with the per-input states, which maybeStartMuxer walks.
     */
    public List streams;

    static {
        STABILITY = 0;
        ListFactory.listOf(new Integer[]{2, 1});
    }

    public MuxerInterleaver(Muxer muxer, StopSignal stopSignal) {
        this.muxer = muxer;
        this.stopSignal = stopSignal;
        muxerTrackIndices = new HashMap<>();
        formats = new HashMap<>();
        streams = EmptyList.INSTANCE;
    }

    /** Writes queued samples in timestamp order while every unfinished stream has one waiting. */
    public final void drainQueues(ArrayList list) throws MuxerException {
        if (!started) {
            return;
        }
        // Each pass writes one sample. The loop stops when an unfinished stream has an empty
        // queue, since that stream's next sample could be earlier than any queued one. It also
        // stops when every queue is empty.
        while (true) {
            for (StreamState state : (ArrayList<StreamState>) list) {
                if (!state.finished && state.queue.isEmpty()) {
                    return;
                }
            }

            ArrayList<StreamState> pending = new ArrayList<>();
            for (StreamState state : (ArrayList<StreamState>) list) {
                if (!state.queue.isEmpty()) {
                    pending.add(state);
                }
            }

            StreamState earliest = null;
            long earliestTimeUs = 0L;
            for (StreamState state : pending) {
                long timeUs = state.queue.first().info.timeUs;
                // The strict comparison keeps the earlier list entry on ties, so two heads at 1000
                // us are written in list order.
                if (earliest == null || earliestTimeUs > timeUs) {
                    earliest = state;
                    earliestTimeUs = timeUs;
                }
            }
            if (earliest == null) {
                return;
            }

            QueuedSample sample = earliest.queue.removeFirst();
            Integer trackIndex = (Integer) muxerTrackIndices.get(sample.trackId);
            // A sample whose type was never added as a track is still removed from its queue, but
            // it is neither written nor counted.
            if (trackIndex != null) {
                ByteBuffer buffer = sample.buffer;
                SampleInfo info = sample.info;
                muxer.writeSampleData(trackIndex, buffer, info);
                samplesWritten++;
            }
        }
    }

    public final void finish() throws Exception {
        if (samplesWritten == 0) {
            throw new ProcessingException("No video or audio");
        }
        muxer.close();
    }

    public final void startMuxer() throws ProcessingException {
        started = true;
        // track types in the order they are added to the muxer
        for (Number number : (List<Number>) ListFactory.listOf(new Integer[]{2, 1})) {
            int type = number.intValue();
            MediaFormatInfo format = (MediaFormatInfo) formats.get(type);
            if (format != null) {
                // The check runs before addTrack, so the first unsupported format aborts startup.
                if (!FormatSupport.isSupported(format)) {
                    throw new ProcessingException(TextUtil.concat("Unsupported format ", format.mimeType));
                }
                muxerTrackIndices.put(type, muxer.addTrack(format));
            }
        }
    }

    /** Starts the muxer once every stream has ended its track list and all track formats are known. */
    public final void maybeStartMuxer() throws ProcessingException {
        if (!started) {
            List streams = this.streams;
            // With an empty stream list the checks are skipped and the muxer starts at once.
            if (streams == null || !streams.isEmpty()) {
                for (StreamState state : (List<StreamState>) streams) {
                    if (!state.tracksEnded) {
                        return;
                    }
                    ArrayList tracks = state.tracks;
                    MuxerInterleaver owner = state.owner;
                    // A stream that ended with no tracks never holds back the start.
                    if (tracks != null && tracks.isEmpty()) {
                        continue;
                    }
                    for (TrackRef track : (ArrayList<TrackRef>) tracks) {
                        // A single missing format returns without starting; a later call retries
                        // once it is known.
                        if (owner.formats.get(track.id) == null) {
                            return;
                        }
                    }
                }
            }
            startMuxer();
        }
    }

    public final void run(ArrayList inputs, long startTimeUs) throws IOException, MuxerException {
        // The queue limit is ten seconds in microseconds past startTimeUs; for example, a start of
        // 2,000,000 gives 12,000,000.
        long queueLimitUs = startTimeUs + 10000000L;
        SampleClock clock = new SampleClock(queueLimitUs);
        ArrayList<StreamState> states = new ArrayList<>(CollectionHelpers.sizeOrDefault(inputs));
        try {
            for (StreamInput input : (ArrayList<StreamInput>) inputs) {
                states.add(new StreamState(this, input, clock, queueLimitUs));
            }
            // Published before reading begins so maybeStartMuxer can inspect these states.
            streams = states;
            // Each pass reads once from one active stream. A true stop signal ends the loop with
            // StoppedException rather than a normal return.
            while (!stopSignal.invoke()) {
                drainQueues(states);
                ArrayList<StreamState> active = new ArrayList<>();
                for (StreamState state : states) {
                    if (!state.finished) {
                        active.add(state);
                    }
                }
                boolean started = this.started;
                if (!active.isEmpty()) {
                    StreamState next = null;
                    // Once started, a stream with an empty queue blocks drainQueues, so it is read
                    // first to unblock writing.
                    if (started) {
                        for (StreamState state : active) {
                            if (state.queue.isEmpty()) {
                                next = state;
                                break;
                            }
                        }
                    }
                    if (next == null) {
                        // read from the stream with the fewest queued samples
                        Iterator<StreamState> iterator = active.iterator();
                        if (!iterator.hasNext()) {
                            throw new NoSuchElementException();
                        }
                        next = iterator.next();
                        int minSize = next.queue.size;
                        while (iterator.hasNext()) {
                            StreamState candidate = iterator.next();
                            int size = candidate.queue.size;
                            if (minSize > size) {
                                next = candidate;
                                minSize = size;
                            }
                        }
                    }
                    // A result of -1 marks the stream finished, and 1 is a seek request, which is
                    // rejected. Any other result just loops again.
                    int result = next.extractor.read(next.extractorInput, next.positionHolder);
                    if (result != -1) {
                        if (result == 1) {
                            throw new ProcessingException("The stream asks to seek");
                        }
                        continue;
                    }
                    next.finished = true;
                    continue;
                }
                // If every stream ended while the muxer never started, it starts with whatever
                // formats are known, as long as some sample is queued.
                if (!started && !states.isEmpty()) {
                    for (StreamState state : states) {
                        if (!state.queue.isEmpty()) {
                            startMuxer();
                            break;
                        }
                    }
                }
                // Finished streams no longer block draining, so this pass writes every remaining
                // queued sample.
                drainQueues(states);
                return;
            }
            throw new StoppedException("Stopped");
        } finally {
            // Extractors are released and files closed on every exit: normal return, stop or exception.
            for (StreamState state : states) {
                state.extractor.release();
                state.file.close();
            }
        }
    }
}
