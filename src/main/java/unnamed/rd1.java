package unnamed;

import java.util.regex.Pattern;

/** A segment of QR code data: its mode (a), its length in characters or bytes (b) and its data bits (c). */
public final class rd1 {
    /** Text that numeric mode can encode. */
    public static final Pattern d = Pattern.compile("[0-9]*");
    /** Text that alphanumeric mode can encode. */
    public static final Pattern e = Pattern.compile("[A-Z0-9 $%*+./:-]*");

    public final QrMode a;
    public final int b;
    public final BitWriter c;

    public rd1(QrMode mode, int numChars, BitWriter data) {
        if (numChars < 0) {
            throw new IllegalArgumentException("Invalid value");
        }
        this.a = mode;
        this.b = numChars;
        this.c = data.clone();
    }
}
