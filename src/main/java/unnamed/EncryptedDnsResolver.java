package unnamed;

import java.util.HashMap;

/** The player's allocator of one playback session over a shared AllocatorPool, or (second constructor) the DNS relay's encrypted resolver. */
public final class EncryptedDnsResolver {
    /** The DNS relay configuration applied last, or null when none is. */
    public static Object dnsConfig;

    /** The AllocatorPool the allocations come from. */
    public final Object pool;
    /** HashMap from each Allocation handed out to the MetricsSessionId that holds it. */
    public final Object allocationOwners;
    /** MetricsSessionId of the session this allocator serves. */
    public final Object sessionId;
    public final String providerHost;
    public final String testDomain;

    public EncryptedDnsResolver(AllocatorPool pool, MetricsSessionId sessionId) {
        this.pool = pool;
        this.allocationOwners = new HashMap();
        this.sessionId = sessionId;
        this.providerHost = null;
        this.testDomain = null;
    }

    public EncryptedDnsResolver(String providerHost, String testDomain) {
        this.pool = null;
        this.allocationOwners = null;
        this.sessionId = null;
        this.providerHost = providerHost;
        this.testDomain = testDomain;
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
