package unnamed;

/** Settings of a range cursor: a kind byte and a flag. */
public final class CursorSpec {
    public final byte kind;
    public final boolean flag;

    public CursorSpec(byte kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
