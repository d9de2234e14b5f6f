package unnamed;

public final class Holder {
    public final HeldValue value;

    public final boolean flag;

    /**
     * A holder made without a flag always has flag set to true.
     */
    public Holder(HeldValue value) {
        this.value = value;
        this.flag = true;
    }

    public Holder(HeldValue value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }
}
