package unnamed;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Keeps the loudness parameters of audio codecs up to date on API 35 and up (like media3's
 * LoudnessCodecController); codecs are remembered so a new audio session can take them over.
 */
public final class CodecController {
    public final HashSet<MediaCodec> mediaCodecs = new HashSet<>();
    public LoudnessCodecController loudnessCodecController;

    /** Starts a platform controller for audioSessionId and moves the known codecs to it. */
    public final void setAudioSessionId(int audioSessionId) {
        if (this.loudnessCodecController != null) {
            this.loudnessCodecController.close();
            this.loudnessCodecController = null;
        }
        LoudnessCodecController controller = LoudnessCodecController.create(audioSessionId, Runnable::run, new LoudnessCodecController.OnLoudnessCodecUpdateListener() {
        });
        this.loudnessCodecController = controller;
        for (Iterator<MediaCodec> iterator = this.mediaCodecs.iterator(); iterator.hasNext(); ) {
            // Codecs the platform refuses are forgotten.
            if (!controller.addMediaCodec(iterator.next())) {
                iterator.remove();
            }
        }
    }

    public final void addMediaCodec(MediaCodec mediaCodec) {
        if (this.loudnessCodecController != null && !this.loudnessCodecController.addMediaCodec(mediaCodec)) {
            return;
        }
        if (!this.mediaCodecs.add(mediaCodec)) {
            throw new IllegalStateException();
        }
    }

    public final void removeMediaCodec(MediaCodec mediaCodec) {
        if (this.mediaCodecs.remove(mediaCodec) && this.loudnessCodecController != null) {
            this.loudnessCodecController.removeMediaCodec(mediaCodec);
        }
    }
}
