package unnamed;

import java.util.HashMap;

/** The shared allocation pool and, per playback session id, the record of allocations it holds. */
public final class AllocatorPool {
    public final BlockPool blockPool;
    /** AllocationRecord per MetricsSessionId. */
    public final HashMap records = new HashMap();

    public AllocatorPool(BlockPool blockPool) {
        this.blockPool = blockPool;
    }
}
