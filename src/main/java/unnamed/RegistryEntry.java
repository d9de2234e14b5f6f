package unnamed;

/** Per-key entry of a SparseRegistry, created on the first lookup of its key. */
public final class RegistryEntry {
}
