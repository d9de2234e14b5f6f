/*
 * Slot pool kept as a growable ring, with every change to slots, slotCount and nextIndex made
 * under the pool's monitor. allocateSlot finds or creates a slot that accepts this pool. freeSlot
 * releases one and resumes any Resumable the slot hands back, doing so outside the lock.
 */
package unnamed;

import java.util.Arrays;

public abstract class SyncPool {
    public PoolSlot[] slots;
    public int slotCount;
    public int nextIndex;

    public final PoolSlot allocateSlot() {
        PoolSlot slot;
        synchronized (this) {
            PoolSlot[] current = this.slots;
            if (current == null) {
                current = createSlotArray();
                this.slots = current;
            } else if (slotCount >= current.length) {
                current = Arrays.copyOf(current, current.length << 1);
                this.slots = current;
            }
            int index = this.nextIndex;
            // walk the ring of slots until one accepts this pool
            do {
                slot = current[index];
                if (slot == null) {
                    slot = createSlot();
                    current[index] = slot;
                }
                index++;
                if (index >= current.length) {
                    index = 0;
                }
            } while (!slot.allocate(this));
            this.nextIndex = index;
            slotCount++;
        }
        return slot;
    }

    public PoolSlot createSlot() {
        FlowSlot flowSlot = new FlowSlot();
        flowSlot.index = -1L;
        return flowSlot;
    }

    public PoolSlot[] createSlotArray() {
        return new FlowSlot[2];
    }

    public final void freeSlot(PoolSlot slot) {
        int i;
        Resumable[] resumables;
        synchronized (this) {
            // When the last allocated slot is freed, the search start returns to 0.
            int remaining = --slotCount;
            i = 0;
            if (remaining == 0) {
                nextIndex = 0;
            }
            resumables = slot.free(this);
        }
        // Resumables run after the monitor is released, so resumed code does not execute while the
        // pool is locked.
        int length = resumables.length;
        for (; i < length; i++) {
            Resumable resumable = resumables[i];
            if (resumable != null) {
                resumable.resumeWith(UnitResult.INSTANCE);
            }
        }
    }
}
