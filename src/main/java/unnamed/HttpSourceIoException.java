/*
 * HttpSourceException subtype that passes its message, IOException and int unchanged to the
 * superclass.
 */
package unnamed;

import java.io.IOException;

public final class HttpSourceIoException extends HttpSourceException {
  public HttpSourceIoException(String message, IOException ioException, int i) {
    super(message, ioException, i);
  }
}
