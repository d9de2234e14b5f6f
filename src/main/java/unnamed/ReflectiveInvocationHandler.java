package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Forwards each call to the method of the same name and parameter types,
 * resolved through the class loader of {@link ObjectWrapper}, on the wrapped target.
 */
public final class ReflectiveInvocationHandler implements InvocationHandler {
    public final ObjectWrapper target;

    public ReflectiveInvocationHandler(ObjectWrapper target) {
        this.target = target;
    }

    /**
     * Equal to another handler that wraps the very same target, or to that target object itself,
     * compared by identity.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == null) return false;
        if (o instanceof ReflectiveInvocationHandler) {
            ReflectiveInvocationHandler other = (ReflectiveInvocationHandler) o;
            return this.target == other.target;
        } else {
            return this.target == o;
        }
    }

    /**
     * Uses the target's hash, so equal handlers wrapping one target share a hash code.
     */
    @Override
    public final int hashCode() {
        return target.hashCode();
    }

    /**
     * Resolves the interface method again by class name through ObjectWrapper's class loader, so a
     * same-named class from another loader is used.
     */
    @Override
    public final Object invoke(
            Object proxy,
            Method method,
            Object[] args) throws Throwable {
        ObjectWrapper t = target;

        ClassLoader classLoader = ObjectWrapper.class.getClassLoader();
        try {
            Class<?> cls = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
            Class<?>[] argumentTypes = method.getParameterTypes();
            // getDeclaredMethod finds only methods declared on that class itself, not inherited
            // ones.
            Method vmMethod = cls.getDeclaredMethod(method.getName(), argumentTypes);
            return vmMethod.invoke(t, args);
        } catch (InvocationTargetException e) {
            // Must throw the underlying exception instead.
            throw e.getTargetException();
        } catch (ReflectiveOperationException e) {
            // Lookup and access failures are wrapped, and the failing method is named in the
            // message.
            throw new RuntimeException("Reflection failed for method " + method, e);
        }
    }
}
