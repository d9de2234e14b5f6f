package unnamed;

import java.util.Arrays;

/** Pool of fixed-size allocations; released allocations are kept in freeBlocks and handed out again. */
public final class BlockPool {
    public final int individualAllocationSize;
    /** Allocation[] of the free allocations; the first freeCount entries are valid. */
    public Object freeBlocks;
    public int freeCount;
    public int allocatedCount;

    public BlockPool(int individualAllocationSize) {
        this.individualAllocationSize = individualAllocationSize;
        this.freeBlocks = new Allocation[100];
    }

    public final synchronized Allocation allocate() {
        this.allocatedCount++;
        Allocation[] free = (Allocation[]) this.freeBlocks;
        if (this.freeCount > 0) {
            Allocation allocation = free[--this.freeCount];
            free[this.freeCount] = null;
            return allocation;
        }
        // The array must be able to take back every allocation handed out.
        if (this.allocatedCount > free.length) {
            this.freeBlocks = Arrays.copyOf(free, free.length * 2);
        }
        return new Allocation(new byte[this.individualAllocationSize], 0);
    }
}
