package unnamed;

/** Content handed to a ContentReceiverInterface; source holds the actual content. */
public final class ReceivedContent {
    public final ContentSource source;

    public ReceivedContent(ContentSource source) {
        this.source = source;
    }

    @Override
    public final String toString() {
        return this.source.toString();
    }
}
