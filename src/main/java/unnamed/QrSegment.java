package unnamed;

import java.util.regex.Pattern;

/** A segment of QR code data: its mode, its length in characters or bytes (numChars) and its data bits. */
public final class QrSegment {
    /** Text that numeric mode can encode. */
    public static final Pattern NUMERIC_REGEX = Pattern.compile("[0-9]*");
    /** Text that alphanumeric mode can encode. */
    public static final Pattern ALPHANUMERIC_REGEX = Pattern.compile("[A-Z0-9 $%*+./:-]*");

    public final QrMode mode;
    public final int numChars;
    public final BitWriter data;

    public QrSegment(QrMode mode, int numChars, BitWriter data) {
        if (numChars < 0) {
            throw new IllegalArgumentException("Invalid value");
        }
        this.mode = mode;
        this.numChars = numChars;
        this.data = data.clone();
    }
}
