package unnamed;

/**
 * Builder-style holder: the caller sets value before the holder is read.
 */
public final class DatabaseHolder {
    public final byte kind;
    public final boolean flag;
    public Object value;

    public DatabaseHolder(byte kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
