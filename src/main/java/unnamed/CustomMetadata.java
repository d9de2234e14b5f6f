package unnamed;

import java.util.Arrays;

/** A key and value metadata entry; equal entries are written once. */
public final class CustomMetadata implements Mp4Metadata {
    public final String key;
    public final byte[] value;
    public final int typeIndicator;

    public CustomMetadata(String key, byte[] value, int typeIndicator) {
        this.key = key;
        this.value = value;
        this.typeIndicator = typeIndicator;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CustomMetadata)) {
            return false;
        }
        CustomMetadata that = (CustomMetadata) other;
        return key.equals(that.key) && Arrays.equals(value, that.value) && typeIndicator == that.typeIndicator;
    }

    @Override
    public int hashCode() {
        return (31 * key.hashCode() + Arrays.hashCode(value)) * 31 + typeIndicator;
    }
}
