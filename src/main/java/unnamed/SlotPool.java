/*
 * Fixed-size slot array allocated up front, with owner, count and an inUse flag that start unset.
 */
package unnamed;

public final class SlotPool {
    public final Slot[] slots;
    public Format owner;
    public int count;
    public boolean inUse;

    public SlotPool(int poolSize) {
        slots = new Slot[poolSize];
        inUse = false;
    }
}
