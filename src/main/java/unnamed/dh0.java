package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** Reference to a named function of a class, described by arity, owner, name and signature. */
public abstract class dh0 extends FunctionReferenceImpl {
    public dh0(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
