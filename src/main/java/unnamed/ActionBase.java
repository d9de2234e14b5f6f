package unnamed;

/**
 * Function reference to a named method of owner, optionally bound to a receiver; equal when it
 * points at the same method with the same receiver.
 */
public abstract class ActionBase {
    /** Receiver of an unbound reference. */
    public static final Object NO_RECEIVER = new Object();

    public final int arity;
    public final Object recv;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public ActionBase(int arity, Class owner, String name, String signature, int flags) {
        this(arity, NO_RECEIVER, owner, name, signature, flags);
    }

    public ActionBase(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.arity = arity;
        this.recv = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }

    public int getArity() {
        return arity;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ActionBase)) {
            return false;
        }
        ActionBase other = (ActionBase) obj;
        return Checks.areEqual(owner, other.owner) && name.equals(other.name) && signature.equals(other.signature)
                && flags == other.flags && arity == other.arity && Checks.areEqual(recv, other.recv);
    }

    @Override
    public int hashCode() {
        return ((owner != null ? owner.hashCode() * 31 : 0) + name.hashCode()) * 31 + signature.hashCode();
    }

    @Override
    public String toString() {
        // "<init>" names a constructor reference.
        return "<init>".equals(name) ? "constructor (Kotlin reflection is not available)"
                : "function " + name + " (Kotlin reflection is not available)";
    }
}
