/*
 * Value type for a stream choice that pairs a spec with a height and a bitrate. Equality, hashing
 * and the text form all use exactly these three fields.
 */
package unnamed;

public final class MediaOption {
    public final StreamSpec spec;
    public final int height;
    public final int bitrate;

    public MediaOption(StreamSpec spec, int height, int bitrate) {
        this.spec = spec;
        this.height = height;
        this.bitrate = bitrate;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MediaOption)) {
            return false;
        }
        MediaOption option = (MediaOption) object;
        return this.spec.equals(option.spec) && this.height == option.height && this.bitrate == option.bitrate;
    }

    @Override
    public final int hashCode() {
        int result = this.spec.hashCode();
        int result2 = result * 31;
        // The spec hash times 31 is combined with the height through PathUtils.combineHash. Then
        // Integer.hashCode of the bitrate, which is the bitrate itself, is added.
        int result3 = PathUtils.combineHash(this.height, result2, 31);
        return Integer.hashCode(this.bitrate) + result3;
    }

    @Override
    public final String toString() {
        return "Option(spec=" + this.spec + ", height=" + this.height + ", bitrate=" + this.bitrate + ')';
    }
}
