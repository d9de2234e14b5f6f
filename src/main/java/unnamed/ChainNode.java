package unnamed;

/**
 * Node of a singly linked chain: value is what the node holds and next the node after it (null at
 * the end). Reports are kept on the node and passed on down the chain.
 */
public final class ChainNode {
    public final byte kind;
    public final boolean omitNull;
    public Object value;
    public Object next;
    public int lastCode;
    public String lastMessage;

    public ChainNode(byte kind, boolean omitNull) {
        this.kind = kind;
        this.omitNull = omitNull;
    }

    public void report(int code, String message) {
        lastCode = code;
        lastMessage = message;
        if (next instanceof ChainNode) {
            ((ChainNode) next).report(code, message);
        }
    }
}
