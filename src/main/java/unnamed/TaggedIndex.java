/*
 * Immutable pair of a string tag and an int index, together with two static string constants, "0"
 * and "1".
 */
package unnamed;

public final class TaggedIndex implements Savable {
    public static final String FIELD_ONE;
    public static final String FIELD_ZERO;
    public final String tag;
    public final int index;

    static {
        String deviceInfo = SystemUtils.DEVICE_INFO;
        FIELD_ZERO = "0";
        FIELD_ONE = "1";
    }

    public TaggedIndex(String value, int quality) {
        this.tag = value;
        this.index = quality;
    }
}
