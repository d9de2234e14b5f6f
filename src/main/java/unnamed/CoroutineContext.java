package unnamed;

/**
 * An indexed set of context elements, each stored under its key; plus replaces the elements of
 * this context that the other context also holds.
 */
public interface CoroutineContext {
    /** The context without elements. */
    CoroutineContext EMPTY = new Empty();

    ContextElement get(ContextKey key);

    Object fold(Object initial, CoroutineFunction operation);

    CoroutineContext minusKey(ContextKey key);

    default CoroutineContext plus(CoroutineContext context) {
        if (context == EMPTY) {
            return this;
        }
        return (CoroutineContext) context.fold(this, (acc, item) -> {
            ContextElement element = (ContextElement) item;
            CoroutineContext removed = ((CoroutineContext) acc).minusKey(element.getKey());
            if (removed == EMPTY) {
                return element;
            }
            // The interceptor is kept last so that it is found first.
            ContextElement interceptor = removed.get(IoDispatcher.KEY);
            if (interceptor == null) {
                return new Combined(removed, element);
            }
            CoroutineContext left = removed.minusKey(IoDispatcher.KEY);
            return left == EMPTY ? new Combined(element, interceptor)
                    : new Combined(new Combined(left, element), interceptor);
        });
    }

    /** The empty context. */
    final class Empty implements CoroutineContext {
        @Override
        public ContextElement get(ContextKey key) {
            return null;
        }

        @Override
        public Object fold(Object initial, CoroutineFunction operation) {
            return initial;
        }

        @Override
        public CoroutineContext plus(CoroutineContext context) {
            return context;
        }

        @Override
        public CoroutineContext minusKey(ContextKey key) {
            return this;
        }

        @Override
        public String toString() {
            return "EmptyCoroutineContext";
        }
    }

    /** A context of a left part and one element; the element is looked up first. */
    final class Combined implements CoroutineContext {
        public final CoroutineContext left;
        public final ContextElement element;

        public Combined(CoroutineContext left, ContextElement element) {
            this.left = left;
            this.element = element;
        }

        @Override
        public ContextElement get(ContextKey key) {
            Combined cur = this;
            while (true) {
                ContextElement found = cur.element.get(key);
                if (found != null) {
                    return found;
                }
                CoroutineContext next = cur.left;
                if (next instanceof Combined) {
                    cur = (Combined) next;
                } else {
                    return next.get(key);
                }
            }
        }

        @Override
        public Object fold(Object initial, CoroutineFunction operation) {
            return operation.combine(left.fold(initial, operation), element);
        }

        @Override
        public CoroutineContext minusKey(ContextKey key) {
            if (element.get(key) != null) {
                return left;
            }
            CoroutineContext newLeft = left.minusKey(key);
            if (newLeft == left) {
                return this;
            }
            return newLeft == EMPTY ? element : new Combined(newLeft, element);
        }

        @Override
        public String toString() {
            return "[" + fold("", (acc, item) -> ((String) acc).isEmpty() ? item.toString() : acc + ", " + item) + "]";
        }
    }
}
