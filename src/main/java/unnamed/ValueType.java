package unnamed;

/** A kind of value; OtherValue is the kind known only by its name. */
public interface ValueType {
}
