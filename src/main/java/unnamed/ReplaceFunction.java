package unnamed;

/** A function of one untyped argument. */
public interface ReplaceFunction extends Function {
    Object invoke(Object p);
}
