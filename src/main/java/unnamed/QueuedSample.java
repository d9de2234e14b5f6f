package unnamed;

import java.nio.ByteBuffer;

/** A sample read from a stream and waiting to be written: its track type, bytes and info. */
public final class QueuedSample {
    public final int trackId;
    public final ByteBuffer buffer;
    public final SampleInfo info;

    public QueuedSample(int trackId, ByteBuffer buffer, SampleInfo info) {
        this.trackId = trackId;
        this.buffer = buffer;
        this.info = info;
    }
}
