package unnamed;

/** An IP address range in CIDR form: the first prefixLength bits of address. */
public final class AddressRange {
    public final int prefixLength;
    public final byte[] address;

    public AddressRange(int prefixLength, byte[] address) {
        this.prefixLength = prefixLength;
        this.address = address;
    }

    /** True when other has the same family (4 or 16 bytes) and shares the range's prefix bits. */
    public final boolean contains(byte[] other) {
        if (other == null || other.length != this.address.length) {
            return false;
        }
        int fullBytes = this.prefixLength / 8;
        for (int i = 0; i < fullBytes; i++) {
            if (other[i] != this.address[i]) {
                return false;
            }
        }
        int restBits = this.prefixLength % 8;
        if (restBits == 0) {
            return true;
        }
        int mask = (0xff << (8 - restBits)) & 0xff;
        return (other[fullBytes] & mask) == (this.address[fullBytes] & mask);
    }
}
