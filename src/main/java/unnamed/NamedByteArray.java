/*
 * Rule carrying a name and a byte array, compared by value: it equals only another NamedByteArray
 * with an equal name and the same bytes.
 */
package unnamed;

import java.util.Arrays;

public final class NamedByteArray extends Rule {
    public final byte[] data;

    public NamedByteArray(String name, byte[] data) {
        super(name);
        this.data = data;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other != null) {
                Class otherClass = other.getClass();
                if (NamedByteArray.class == otherClass) {
                    NamedByteArray that = (NamedByteArray) other;
                    if (this.name.equals(that.name) && Arrays.equals(this.data, that.data)) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Adds Arrays.hashCode(data) to a value mixed from the name, so separate arrays with the
        // same bytes hash alike.
        int nameHash = PathUtils.mixHash(527, this.name, 31);
        return Arrays.hashCode(this.data) + nameHash;
    }
}
