package unnamed;

/** Data too long to fit in any QR code version. */
public final class wv extends IllegalArgumentException {
    public wv(String message) {
        super(message);
    }
}
