package unnamed;

import kotlin.jvm.functions.Function1;

/** Body of a launched task; kind 2 runs the action with the task's scope. */
public final class TaskBody {
    public final Object owner;
    public final Function1<Object, ?> action;
    public final Object continuation;
    public final byte kind;

    public TaskBody(Object owner, Function1<Object, ?> action, Object continuation, byte kind) {
        this.owner = owner;
        this.action = action;
        this.continuation = continuation;
        this.kind = kind;
    }

    public Object invoke(Object scope) {
        switch (kind) {
            case 2:
                return action.invoke(scope);
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
