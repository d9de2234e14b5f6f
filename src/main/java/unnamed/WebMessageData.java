package unnamed;

/** A message posted by a page: text, or (isBytes) an array buffer in bytes. */
public final class WebMessageData {
    /** The payload type the message was made with. */
    public final int type;
    public String text;
    public byte[] bytes;
    public boolean isBytes;

    public WebMessageData(String text) {
        this.type = 0;
        this.text = text;
    }

    public WebMessageData(int type) {
        this.type = type;
    }
}
