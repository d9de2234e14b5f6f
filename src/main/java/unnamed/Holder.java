/*
 * Pairs an item action with a boolean flag; the one-argument constructor sets the flag to true.
 */
package unnamed;

public final class Holder {
    public final ItemAction value;

    public final boolean flag;

    public Holder(ItemAction value) {
        this.value = value;
        this.flag = true;
    }

    public Holder(ItemAction value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }
}
