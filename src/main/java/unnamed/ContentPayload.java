package unnamed;

/** Content handed to a RichContentReceiver; impl holds the actual content. */
public final class ContentPayload {
    public final ContentSource impl;

    public ContentPayload(ContentSource impl) {
        this.impl = impl;
    }

    @Override
    public final String toString() {
        return this.impl.toString();
    }
}
