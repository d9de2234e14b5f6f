package unnamed;

public abstract class Atom {
    public final byte kind;

    public int flags;

    /**
     * Sets kind to 1, which makes toString print flags as four characters.
     */
    public Atom(int f) {
        kind = 1;
        flags = f;
    }

    /**
     * @param fourCc integer representation of four big-endian ASCII
     *               characters (four bytes)
     */
    public static String fourCcToString(int fourCc) {
        char[] chars = new char[4];
        chars[0] = (char) ((fourCc >> 24) & 0xff);
        chars[1] = (char) ((fourCc >> 16) & 0xff);
        chars[2] = (char) ((fourCc >> 8) & 0xff);
        chars[3] = (char) (fourCc & 0xff);
        String out = "";
        out += chars[0];
        out += chars[1];
        out += chars[2];
        out += chars[3];
        return out;
    }


    public final void addFlags(int flags) {
        this.flags |= flags;
    }

    /**
     * True only if every bit of mask is set, so a mask of 0 always matches.
     */
    public final boolean hasFlags(int mask) {
        return (this.flags & mask) == mask;
    }

    @Override
    public String toString() {
        switch (kind) {

            case 1:
                return fourCcToString(flags);
            default:
                return super.toString();
        }
    }

    /**
     * Sets kind to 0, so toString falls back to Object's form.
     */
    public Atom() {
        kind = 0;
    }
}
