package unnamed;

import java.util.Arrays;

/** The AES-128 key of an HLS segment: the key's uri and the 16-byte IV. */
public final class Asset {
    public final String uri;
    public final byte[] iv;

    public Asset(String uri, byte[] iv) {
        this.uri = uri;
        this.iv = iv;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Asset)) {
            return false;
        }
        Asset other = (Asset) obj;
        return this.uri.equals(other.uri) && Arrays.equals(this.iv, other.iv);
    }

    @Override
    public int hashCode() {
        return this.uri.hashCode() * 31 + Arrays.hashCode(this.iv);
    }

    @Override
    public String toString() {
        return "Key(uri=" + this.uri + ", iv=" + Arrays.toString(this.iv) + ")";
    }
}
