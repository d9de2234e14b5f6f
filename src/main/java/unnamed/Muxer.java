package unnamed;

import android.media.MediaCodec;
import android.media.MediaMuxer;

import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.ByteBuffer;

/** Writes the remuxed tracks into an MPEG-4 file; it starts itself at the first sample. */
public final class Muxer {
    public final MediaMuxer mediaMuxer;
    private boolean started;

    public Muxer(FileDescriptor fd) throws IOException {
        this.mediaMuxer = new MediaMuxer(fd, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    public int addTrack(MediaFormatInfo format) {
        return mediaMuxer.addTrack(format.toMediaFormat());
    }

    public void writeSampleData(int trackIndex, ByteBuffer buffer, SampleInfo info) throws MuxerException {
        try {
            if (!started) {
                mediaMuxer.start();
                started = true;
            }
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            bufferInfo.set(buffer.position(), info.size, info.timeUs, info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME);
            mediaMuxer.writeSampleData(trackIndex, buffer, bufferInfo);
        } catch (RuntimeException e) {
            throw new MuxerException("Can not write a sample", e);
        }
    }

    public void close() throws MuxerException {
        try {
            if (started) {
                mediaMuxer.stop();
            }
            mediaMuxer.release();
        } catch (RuntimeException e) {
            throw new MuxerException("Can not finish the file", e);
        }
    }
}
