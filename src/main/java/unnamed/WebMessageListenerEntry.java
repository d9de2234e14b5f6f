package unnamed;

/**
 * A page origin that registered for messages, whether it is the main frame, and the sender to
 * reply through.
 */
public final class WebMessageListenerEntry {
    public final String origin;
    public final boolean isMainFrame;
    public final JsMessageSender owner;

    public WebMessageListenerEntry(String origin, boolean isMainFrame, JsMessageSender owner) {
        this.origin = origin;
        this.isMainFrame = isMainFrame;
        this.owner = owner;
    }
}
