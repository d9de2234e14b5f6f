package unnamed;

/** Marker for function types; the sub-interfaces declare the call method for each arity. */
public interface Function {
}
