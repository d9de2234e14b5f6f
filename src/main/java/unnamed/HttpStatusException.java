package unnamed;

import java.io.IOException;

/** IOException that carries an HTTP status message. */
public final class HttpStatusException extends IOException {

	public HttpStatusException(String message) {
		super(message);
	}

	/**
	 * Builds the message from the status with an "HTTP " prefix.
	 */
	public HttpStatusException(int status) {
		super(TextUtil.withPrefix(status, "HTTP "));
	}

	public HttpStatusException() {}
}
