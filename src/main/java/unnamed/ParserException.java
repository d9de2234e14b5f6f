package unnamed;

/** Thrown when media data cannot be parsed: malformed content or an unsupported feature. */
public class ParserException extends MalformedContentException {

    public ParserException(String message, Exception cause, boolean contentIsMalformed, int dataType) {
        super(message, cause, contentIsMalformed, dataType);
    }

    public static ParserException create(String message, Exception cause) {
        return new ParserException(message, cause, true, 1);
    }

    public static ParserException malformed(String message, Exception cause) {
        return new ParserException(message, cause, true, 1);
    }

    public static ParserException unsupported(String message) {
        return new ParserException(message, null, false, 1);
    }
}
