package unnamed;

/** A request the local send server can not parse; status is the HTTP status to answer with (400 or 431). */
public final class BadRequestException extends Exception {
    public final int status;

    public BadRequestException(int status) {
        super("HTTP " + status);
        this.status = status;
    }
}
