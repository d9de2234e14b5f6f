package unnamed;

/** A value kept by a Holder. */
public interface HeldValue {
}
