package unnamed;

/** Marks a spec node. */
public interface SpecMarker {
}
