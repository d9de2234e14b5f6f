package unnamed;

/**
 * Adapted reference to a method of owner, bound to receiver; equal when it names the same method
 * with the same receiver and flags.
 */
public abstract class BoundFunctionRef {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int arity;
    public final int flags;

    public BoundFunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.arity = arity;
        this.receiver = receiver;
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
        if (!(obj instanceof BoundFunctionRef)) {
            return false;
        }
        BoundFunctionRef other = (BoundFunctionRef) obj;
        return arity == other.arity && flags == other.flags && Checks.areEqual(receiver, other.receiver)
                && Checks.areEqual(owner, other.owner) && name.equals(other.name) && signature.equals(other.signature);
    }

    @Override
    public int hashCode() {
        int result = receiver != null ? receiver.hashCode() : 0;
        result = result * 31 + (owner != null ? owner.hashCode() : 0);
        result = ((result * 31 + name.hashCode()) * 31 + signature.hashCode()) * 31;
        return ((result + arity) * 31) + flags;
    }

    @Override
    public String toString() {
        return "function " + name + " (Kotlin reflection is not available)";
    }
}
