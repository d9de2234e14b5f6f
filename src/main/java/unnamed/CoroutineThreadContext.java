package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlinx.coroutines.ThreadContextElement;

/** Installs and restores the thread context elements of a coroutine context around a resumption. */
public final class CoroutineThreadContext {
    private CoroutineThreadContext() {
    }

    /**
     * The context's thread context elements: 0 when there is none, the element itself when there
     * is one, else their count.
     */
    public static Object threadContextElements(CoroutineContext context) {
        return context.<Object>fold(0, (count, element) -> {
            if (element instanceof ThreadContextElement) {
                int n = count instanceof Integer ? (Integer) count : 1;
                return n == 0 ? element : (Object) (n + 1);
            }
            return count;
        });
    }

    /**
     * Installs the context's thread context elements; countOrElement is what threadContextElements
     * gave, or null to count them now. Returns the state to pass to restoreThreadContext, or
     * UNDEFINED_INSTANCE when the context has no such element.
     */
    @SuppressWarnings("unchecked")
    public static Object updateThreadContext(CoroutineContext context, Object countOrElement) {
        Object counted = countOrElement != null ? countOrElement : threadContextElements(context);
        if (counted instanceof Integer) {
            int n = (Integer) counted;
            if (n == 0) {
                return UndefinedInstance.UNDEFINED_INSTANCE;
            }
            ThreadState state = new ThreadState(n);
            context.fold(state, (s, element) -> {
                if (element instanceof ThreadContextElement) {
                    ThreadContextElement<Object> e = (ThreadContextElement<Object>) element;
                    s.append(e, e.updateThreadContext(context));
                }
                return s;
            });
            return state;
        }
        return ((ThreadContextElement<Object>) counted).updateThreadContext(context);
    }

    /** Puts back the thread state updateThreadContext returned. */
    @SuppressWarnings("unchecked")
    public static void restoreThreadContext(CoroutineContext context, Object oldState) {
        if (oldState == UndefinedInstance.UNDEFINED_INSTANCE) {
            return;
        }
        if (oldState instanceof ThreadState) {
            ((ThreadState) oldState).restore(context);
            return;
        }
        // A single element: the one element of the context that has a thread context.
        ThreadContextElement<Object> element = context.fold(null, (found, e) ->
                found != null ? found : e instanceof ThreadContextElement ? (ThreadContextElement<Object>) e : null);
        element.restoreThreadContext(context, oldState);
    }

    /**
     * The undispatched coroutine among the callers of the resumed continuation, which then keeps
     * the old thread state to restore it itself; null when there is none.
     */
    public static ProbeResult probeCoroutineResumed(kotlin.coroutines.Continuation<?> continuation,
                                                    CoroutineContext context, Object oldValue) {
        if (!(continuation instanceof CoroutineStackFrame)) {
            return null;
        }
        CoroutineStackFrame frame = ((CoroutineStackFrame) continuation).getCallerFrame();
        while (frame != null) {
            if (frame instanceof ProbeResult) {
                ProbeResult completion = (ProbeResult) frame;
                completion.saveThreadContext(context, oldValue);
                return completion;
            }
            frame = frame.getCallerFrame();
        }
        return null;
    }

    /** The states of several elements, restored in reverse order. */
    static final class ThreadState {
        private final Object[] values;
        private final ThreadContextElement<Object>[] elements;
        private int count;

        @SuppressWarnings("unchecked")
        ThreadState(int n) {
            this.values = new Object[n];
            this.elements = new ThreadContextElement[n];
        }

        void append(ThreadContextElement<Object> element, Object value) {
            values[count] = value;
            elements[count++] = element;
        }

        void restore(CoroutineContext context) {
            for (int i = elements.length - 1; i >= 0; i--) {
                elements[i].restoreThreadContext(context, values[i]);
            }
        }
    }
}
