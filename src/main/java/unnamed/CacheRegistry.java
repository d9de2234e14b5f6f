package unnamed;

/** Lock object for the shared {@link InstanceCache}. */
public final class CacheRegistry {
}
