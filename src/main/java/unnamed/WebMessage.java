package unnamed;

/**
 * A message a page posted: either a string (callbackThread) or an array buffer (playbackThread),
 * as isArrayBuffer tells.
 */
public final class WebMessage {
    public static final int TYPE_STRING = 0;
    public static final int TYPE_ARRAY_BUFFER = 1;

    public final boolean isArrayBuffer;
    /** The string data; null for an array buffer message. */
    public final Object callbackThread;
    /** The byte[] data; null for a string message. */
    public final Object playbackThread;

    public WebMessage(String data) {
        this.isArrayBuffer = false;
        this.callbackThread = data;
        this.playbackThread = null;
    }

    public WebMessage(byte[] arrayBuffer) {
        arrayBuffer.getClass();
        this.isArrayBuffer = true;
        this.callbackThread = null;
        this.playbackThread = arrayBuffer;
    }

    /**
     * Throws IllegalStateException unless the message is of the given type.
     */
    public final void checkAccessorType(int type) {
        int actual = this.isArrayBuffer ? TYPE_ARRAY_BUFFER : TYPE_STRING;
        if (actual != type) {
            throw new IllegalStateException("Wrong data accessor type detected. " + typeName(actual)
                    + " expected, but got " + typeName(type));
        }
    }

    public static String typeName(int type) {
        return type == TYPE_ARRAY_BUFFER ? "ArrayBuffer" : "String";
    }
}
