package unnamed;

/**
 * Sends messages back to the JavaScript side of a page that posted to the app.
 */
public interface JsMessageSender {
    void postMessage(String message);
}
