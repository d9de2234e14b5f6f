package unnamed;

import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

/**
 * What a codec adapter is made with (like media3's MediaCodecAdapter.Configuration): the codec, the
 * format to configure it with, an output surface and crypto (both may be null) and a loudness controller.
 */
public final class CodecConfiguration {
    public final CodecInfo codecInfo;
    public final MediaFormat mediaFormat;
    public final StreamFormat format;
    public final Surface surface;
    public final MediaCrypto crypto;
    public final CodecController controller;

    public CodecConfiguration(CodecInfo codecInfo, MediaFormat mediaFormat, StreamFormat format, Surface surface, MediaCrypto crypto, CodecController controller) {
        this.codecInfo = codecInfo;
        this.mediaFormat = mediaFormat;
        this.format = format;
        this.surface = surface;
        this.crypto = crypto;
        this.controller = controller;
    }
}
