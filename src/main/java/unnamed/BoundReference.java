package unnamed;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function1;

/**
 * A reference to a one-argument method bound to its receiver, like Kotlin's bound function
 * references (receiver::name). kind 18 is DownloadsAdapter.headerTitle; other kinds call the named
 * method by reflection.
 */
public final class BoundReference implements Function1<Object, Object> {
    public final int arity;
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;
    public final byte kind;

    public BoundReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        this.arity = arity;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        if (this.kind == 18) {
            return ((DownloadsAdapter) this.receiver).headerTitle(((Number) arg).longValue());
        }
        for (Method method : this.owner.getMethods()) {
            if (method.getName().equals(this.name) && method.getParameterTypes().length == 1) {
                try {
                    return method.invoke(this.receiver, arg);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot call " + this.name, e);
                }
            }
        }
        throw new IllegalStateException("No method " + this.signature + " in " + this.owner.getName());
    }
}
