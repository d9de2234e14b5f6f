package unnamed;

/** Marker interface for kinds that carry no members of their own. */
public interface MarkerKind {
}
