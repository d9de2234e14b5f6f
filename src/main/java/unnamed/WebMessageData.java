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

    /** Throws unless the message carries type (0: String, 1: ArrayBuffer), as WebMessageCompat's accessors do. */
    public final void checkType(int type) {
        int own = this.isBytes ? 1 : 0;
        if (type != own) {
            throw new IllegalStateException("Wrong data accessor type detected. " + (own == 0 ? "String" : "ArrayBuffer") + " expected, but got " + (type == 0 ? "String" : type == 1 ? "ArrayBuffer" : "Unknown"));
        }
    }
}
