package unnamed;

import java.util.HashMap;

/**
 * The player's allocator of one playback session over a shared AllocatorPool; it also keeps the
 * DNS relay configuration applied last (dnsConfig, see SessionController).
 */
public final class EncryptedDnsResolver {
    /** The DNS relay configuration applied last, or null when none is. */
    public static Object dnsConfig;

    /** The AllocatorPool the allocations come from. */
    public final Object pool;
    /** HashMap from each Allocation handed out to the MetricsSessionId that holds it. */
    public final Object allocationOwners;
    /** MetricsSessionId of the session this allocator serves. */
    public final Object sessionId;

    public EncryptedDnsResolver(AllocatorPool pool, MetricsSessionId sessionId) {
        this.pool = pool;
        this.allocationOwners = new HashMap();
        this.sessionId = sessionId;
    }

    /**
     * Forgets the owner of an allocation given back to the pool, and takes it off the count of
     * that owner's record when the pool still has one.
     */
    public final synchronized void unregisterListener(Allocation allocation) {
        Object owner = ((HashMap) this.allocationOwners).remove(allocation);
        AllocationRecord record = (AllocationRecord) ((AllocatorPool) this.pool).records.get(owner);
        if (record != null) {
            synchronized (record) {
                record.references--;
            }
        }
    }
}
