package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

import kotlin.jvm.functions.Function1;

/** List helpers: lazy transformed views, copies with an item added or removed, and event dispatch. */
public final class ListUtils {
    private ListUtils() {
    }

    /** A view of list whose items are passed through function each time they are read. */
    public static <T> List<Object> transform(List<T> list, Function1<Object, ?> function) {
        return new TransformedList<>(list, function);
    }

    /** Index of the first item equal to item, or -1. */
    public static int indexOf(Iterable<?> items, Object item) {
        int index = 0;
        for (Object candidate : items) {
            if (candidate == null ? item == null : candidate.equals(item)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /** A copy of list without the first item equal to item. */
    public static <T> List<T> minus(List<T> list, Object item) {
        ArrayList<T> result = new ArrayList<>(list);
        result.remove(item);
        return result;
    }

    /** A copy of list with item added at the end. */
    public static <T> List<T> plus(List<T> list, T item) {
        ArrayList<T> result = new ArrayList<>(list.size() + 1);
        result.addAll(list);
        result.add(item);
        return result;
    }

    /** Sends the event to every handler, then tells the callback the event has gone out. */
    public static void dispatchTo(Iterable<?> handlers, EventPayload event, Function1<Object, ?> callback) {
        for (Object handler : handlers) {
            event.sendTo(handler);
        }
        callback.invoke(event);
    }

    private static final class TransformedList<T> extends AbstractList<Object> implements RandomAccess {
        private final List<T> source;
        private final Function1<Object, ?> function;

        TransformedList(List<T> source, Function1<Object, ?> function) {
            this.source = source;
            this.function = function;
        }

        @Override
        public Object get(int index) {
            return function.invoke(source.get(index));
        }

        @Override
        public int size() {
            return source.size();
        }
    }
}
