package unnamed;

import java.io.IOException;

/**
 * Thrown when read content can't be parsed.
 */
public class MalformedContentException extends IOException {

  /**
   * Whether the content that the parser was reading was malformed.
   */
  public final boolean contentIsMalformed;

  /**
   * The type of data being read when the exception was thrown.
   */
  public final byte dataType;

  /**
   * @param contentIsMalformed {@link #contentIsMalformed}.
   * @param dataType {@link #dataType}.
   */
  public MalformedContentException(
      String message, Exception cause, boolean contentIsMalformed, int dataType) {
    super(message, cause);
    this.contentIsMalformed = contentIsMalformed;
    // Narrowed to a byte, so values outside -128..127 wrap: 300 is stored as 44.
    this.dataType = (byte) dataType;
  }

  public static MalformedContentException malformedDataWithCause(String message, Exception cause) {
    return new MalformedContentException(message, cause, true, 1);
  }

  public static MalformedContentException malformedStreamWithCause(String message, Exception cause) {
    return new MalformedContentException(message, cause, true, 4);
  }

  public static MalformedContentException malformedData(String message) {
    return new MalformedContentException(message, null, true, 8);
  }

  /**
   * The only factory that sets contentIsMalformed to false.
   */
  public static MalformedContentException unmalformedData(String message) {
    return new MalformedContentException(message, null, false, 1);
  }

  @Override
  public String getMessage() {
    String message = super.getMessage();
    // A null message leaves only the brace block; otherwise a space separates the two. For
    // example: "bad header {contentIsMalformed=true, dataType=8}".
    return new StringBuilder(message != null ? message.concat(" ") : "")
        .append("{contentIsMalformed=")
        .append(contentIsMalformed)
        .append(", dataType=")
        .append(dataType)
        .append("}")
        .toString();
  }
}
