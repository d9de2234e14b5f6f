package unnamed;

import java.io.IOException;

/** IOException that carries an error code. */
public final class ErrorCodeException extends IOException {

  public final int code;

  /**
   * @param cause The underlying exception.
   * @param code The raw error code.
   */
  public ErrorCodeException(Throwable cause, int code) {
    // The cause is stored unchanged, and IOException also takes its message from the cause.
    super(cause);
    this.code = code;
  }
}
