package unnamed;

import android.media.MediaCodec;

/**
 * Encryption info of a sample buffer, mirrored into a platform MediaCodec.CryptoInfo. patternHolder
 * holds that CryptoInfo as primary and its block Pattern as secondary.
 */
public final class CryptoInfoHolder {
    public byte[] iv;
    public byte[] key;
    public int mode;
    public int[] clearSizes;
    public int[] encryptedSizes;
    public int subSampleCount;
    public int encryptedBlocks;
    public int clearBlocks;
    public final MediaCodec.CryptoInfo cryptoInfo;
    public final SessionHolder patternHolder;

    public CryptoInfoHolder() {
        MediaCodec.CryptoInfo info = new MediaCodec.CryptoInfo();
        this.cryptoInfo = info;
        SessionHolder holder = new SessionHolder();
        holder.primary = info;
        holder.secondary = new MediaCodec.CryptoInfo.Pattern(0, 0);
        this.patternHolder = holder;
    }
}
