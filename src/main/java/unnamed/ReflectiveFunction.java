package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument function reference bound to its receiver (receiver::name), called by reflection
 * on the named public method of owner (kind 4 is Repository.needsLocalNetworkPermission, kind 19
 * PhoneHistoryAdapter.headerTitle).
 */
public final class ReflectiveFunction extends ActionBase implements Function1<Object, Object> {
    public final byte kind;

    public ReflectiveFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        for (Method method : this.owner.getMethods()) {
            if (method.getName().equals(this.name) && method.getParameterTypes().length == 1) {
                try {
                    return method.invoke(this.recv, arg);
                } catch (InvocationTargetException e) {
                    // What the method threw leaves unwrapped.
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new IllegalStateException("Cannot call " + this.name, cause);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot call " + this.name, e);
                }
            }
        }
        throw new IllegalStateException("No method " + this.signature + " in " + this.owner.getName());
    }
}
