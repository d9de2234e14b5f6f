package unnamed;

import java.io.IOException;

/** Makes a configured and started codec adapter for a configuration (like media3's MediaCodecAdapter.Factory). */
public interface CodecAdapterFactory {
    AsyncCodecAdapter createCodec(CodecConfiguration configuration) throws IOException;
}
