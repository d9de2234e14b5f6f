package unnamed;

/** A reference to a bound function: its receiver, declaring class, name and JVM signature; equal when all four are. */
public final class BoundFunctionDescriptor {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;

    public BoundFunctionDescriptor(Object receiver, Class owner, String name, String signature) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BoundFunctionDescriptor)) {
            return false;
        }
        BoundFunctionDescriptor other = (BoundFunctionDescriptor) obj;
        return receiver == other.receiver && owner.equals(other.owner) && name.equals(other.name) && signature.equals(other.signature);
    }

    @Override
    public int hashCode() {
        return ((System.identityHashCode(receiver) * 31 + owner.hashCode()) * 31 + name.hashCode()) * 31 + signature.hashCode();
    }
}
