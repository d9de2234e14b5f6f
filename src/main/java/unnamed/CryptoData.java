package unnamed;

import java.util.Arrays;

/** Encryption data of a sample: crypto mode, key and the encryption block pattern. */
public final class CryptoData {
    public final byte mode;
    public final byte[] key;
    public final int encryptedBlocks;
    public final int clearBlocks;

    public CryptoData(byte mode, byte[] key, int encryptedBlocks, int clearBlocks) {
        this.mode = mode;
        this.key = key;
        this.encryptedBlocks = encryptedBlocks;
        this.clearBlocks = clearBlocks;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        CryptoData that = (CryptoData) other;
        return this.mode == that.mode && this.encryptedBlocks == that.encryptedBlocks
                && this.clearBlocks == that.clearBlocks && Arrays.equals(this.key, that.key);
    }

    @Override
    public final int hashCode() {
        int result = this.mode;
        result = 31 * result + Arrays.hashCode(this.key);
        result = 31 * result + this.encryptedBlocks;
        return 31 * result + this.clearBlocks;
    }
}
