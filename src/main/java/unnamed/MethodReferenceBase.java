package unnamed;

/** Reference to a named method of owner, such as SystemClock.elapsedRealtime, used as a function. */
public abstract class MethodReferenceBase extends ActionBase {
    public MethodReferenceBase(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
