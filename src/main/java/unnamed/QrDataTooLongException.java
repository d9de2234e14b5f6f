package unnamed;

/** Data too long to fit in any QR code version. */
public final class QrDataTooLongException extends IllegalArgumentException {
    public QrDataTooLongException(String message) {
        super(message);
    }
}
