package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The device's decoders, read once from the platform codec list: their infos and, in the same order, their names. */
public final class CodecNames {
    public static final List<MediaCodecInfo> decoders;
    public static final List<String> names;

    static {
        ArrayList<MediaCodecInfo> infos = new ArrayList<>();
        ArrayList<String> codecNames = new ArrayList<>();
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            // Encoders are left out; only decoders can be chosen for playback.
            if (!info.isEncoder()) {
                infos.add(info);
                codecNames.add(info.getName());
            }
        }
        decoders = Collections.unmodifiableList(infos);
        names = Collections.unmodifiableList(codecNames);
    }

    private CodecNames() {
    }
}
