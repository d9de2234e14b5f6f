/*
 * Shared function object that lets FlowValueCollector.emit be called as a three-argument function:
 * apply casts the first argument to the collector and passes the second as the value and the third
 * as the continuation. The constructor forwards arity 3, the owning class, the name, the JVM
 * signature and flags 0.
 */
package unnamed;

public final class EmitFunctionReference extends ActionBase implements TriFunction {
    public static final EmitFunctionReference INSTANCE = new EmitFunctionReference(3, FlowValueCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    @Override
    public final Object apply(Object p1, Object p2, Object continuation) {
        // Unchecked casts: p1 must be a FlowValueCollector and continuation a SuspendFunctionContinuation.
        return ((FlowValueCollector) p1).emit(p2, (SuspendFunctionContinuation) continuation);
    }

    public EmitFunctionReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
