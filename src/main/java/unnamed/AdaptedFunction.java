/*
 * Dispatches a two-argument call to one of three targets, chosen by kind. Kind 0 passes an int and
 * a String to a TextEntryHandler. Kinds 1 and 2 both run CoroutineRunner.execute with the second
 * argument as the continuation and the first as the callback. Any other kind binds text on a
 * PlaybackViewHolder.
 */
package unnamed;

import kotlin.Unit;

/**
 * A {@link BoundFunctionRef} with two arguments; {@link #kind} selects the bound target.
 */
public final class AdaptedFunction extends BoundFunctionRef implements CoroutineFunction {

    /**
     * Fixed at construction; it also fixes which type the inherited receiver is cast to in
     * combine.
     */
    public final byte kind;

    public AdaptedFunction(int i, Object boundReceiver, Class<?> owner, String name, String signature,
                           int flags, byte kind) {
        super(i, boundReceiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object combine(Object first, Object second) {
        switch (this.kind) {
            case 0:
                ((TextEntryHandler) this.receiver).handleEntry(((Number) first).intValue(), (String) second);
                // The handler's own result is dropped; Unit.INSTANCE is returned instead.
                return Unit.INSTANCE;
            // Kinds 1 and 2 run the same code, so the result of CoroutineRunner.execute is
            // returned unchanged.
            case 1:
                ResultCallback registry = (ResultCallback) first;
                return CoroutineRunner.execute((SuspendFunctionContinuation) second, registry,
                        (TransformFunction) this.receiver);
            case 2:
                ResultCallback registry1 = (ResultCallback) first;
                return CoroutineRunner.execute((SuspendFunctionContinuation) second, registry1,
                        (TransformFunction) this.receiver);
            default:
                ((PlaybackViewHolder) this.receiver).bindText(((Number) first).intValue(), (String) second);
                return Unit.INSTANCE;
        }
    }
}
