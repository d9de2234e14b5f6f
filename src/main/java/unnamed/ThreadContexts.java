package unnamed;

/**
 * Installs and restores the thread-bound elements of a coroutine context (those that implement
 * {@link Element}) around code that runs in that context.
 */
public final class ThreadContexts {
    /** What updateThreadContext returns when the context has no thread-bound element. */
    private static final Object NO_THREAD_ELEMENTS = new Object();

    private ThreadContexts() {
    }

    /** A context element that sets up some thread state while code of its context runs. */
    public interface Element extends ContextElement {
        /** Installs the element's state on the current thread and returns the state it replaced. */
        Object updateThreadContext(CoroutineContext context);

        void restoreThreadContext(CoroutineContext context, Object oldState);
    }

    /**
     * The context's thread-bound elements: 0 when there is none, the element itself when there is
     * one, else their count.
     */
    public static Object countElements(CoroutineContext context) {
        return context.fold(0, (CoroutineFunction) (count, element) -> {
            if (element instanceof Element) {
                int n = count instanceof Integer ? (Integer) count : 1;
                return n == 0 ? element : (Object) (n + 1);
            }
            return count;
        });
    }

    /**
     * Installs the context's thread-bound elements; countOrElement is what countElements gave, or
     * null to count them now. Returns the state to pass to restoreThreadContext.
     */
    public static Object updateThreadContext(CoroutineContext context, Object countOrElement) {
        Object counted = countOrElement != null ? countOrElement : countElements(context);
        if (counted instanceof Integer) {
            int n = (Integer) counted;
            if (n == 0) {
                return NO_THREAD_ELEMENTS;
            }
            State state = new State(n);
            context.fold(state, (CoroutineFunction) (s, element) -> {
                if (element instanceof Element) {
                    ((State) s).append((Element) element, ((Element) element).updateThreadContext(context));
                }
                return s;
            });
            return state;
        }
        return ((Element) counted).updateThreadContext(context);
    }

    /** Puts back the thread state that updateThreadContext returned. */
    public static void restoreThreadContext(CoroutineContext context, Object oldState) {
        if (oldState == NO_THREAD_ELEMENTS) {
            return;
        }
        if (oldState instanceof State) {
            ((State) oldState).restore(context);
            return;
        }
        // A single element: the one thread-bound element of the context.
        Element element = (Element) context.fold(null, (CoroutineFunction) (found, e) ->
                found != null ? found : e instanceof Element ? e : null);
        element.restoreThreadContext(context, oldState);
    }

    /** The states of several elements, restored in reverse order. */
    private static final class State {
        private final Object[] values;
        private final Element[] elements;
        private int count;

        State(int n) {
            this.values = new Object[n];
            this.elements = new Element[n];
        }

        void append(Element element, Object value) {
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
