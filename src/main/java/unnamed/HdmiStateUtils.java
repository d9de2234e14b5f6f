package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;

import java.util.Arrays;
import java.util.List;

/**
 * Resolves what the audio output can play (like media3's AudioCapabilities): a plugged HDMI sink
 * gives its encodings and channel count in the HDMI_AUDIO_PLUG broadcast, otherwise 16-bit PCM in
 * stereo.
 */
public final class HdmiStateUtils {
    /** The encodings every output plays: 16-bit PCM. */
    public static final LogTagHolder defaults = new LogTagHolder(new Object[]{AudioFormat.ENCODING_PCM_16BIT}, 1);

    private HdmiStateUtils() {
    }

    /**
     * The capabilities for the HDMI plug intent (the sticky one, or null when none was sent), the
     * attributes, the routed device and the output devices present.
     */
    public static Capabilities resolve(Context context, Intent intent, FocusState focusState, AudioDeviceInfo routedDevice,
                                       List devices) {
        if (intent != null && intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", 0) == 1) {
            int[] encodings = intent.getIntArrayExtra("android.media.extra.ENCODINGS");
            return new Capabilities(encodings != null ? encodings : new int[]{AudioFormat.ENCODING_PCM_16BIT},
                    intent.getIntExtra("android.media.extra.MAX_CHANNEL_COUNT", 8));
        }
        return new Capabilities(new int[]{(Integer) defaults.get(0)}, 2);
    }

    /** Encodings the output plays and its largest channel count. */
    public static final class Capabilities {
        public final int[] encodings;
        public final int maxChannelCount;

        public Capabilities(int[] encodings, int maxChannelCount) {
            this.encodings = encodings.clone();
            Arrays.sort(this.encodings);
            this.maxChannelCount = maxChannelCount;
        }

        public final boolean equals(Object obj) {
            if (!(obj instanceof Capabilities)) {
                return false;
            }
            Capabilities other = (Capabilities) obj;
            return Arrays.equals(encodings, other.encodings) && maxChannelCount == other.maxChannelCount;
        }

        public final int hashCode() {
            return maxChannelCount + Arrays.hashCode(encodings) * 31;
        }
    }
}
