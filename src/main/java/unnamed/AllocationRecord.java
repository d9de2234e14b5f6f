package unnamed;

/** Count of the allocations a playback session holds; changed under the record's own lock. */
public final class AllocationRecord {
    public int references;
}
