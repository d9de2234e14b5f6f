package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashMap;

/** Set filled in place, then frozen by builder.build(); keeps insertion order. */
public class CollectionResult extends AbstractSet<Object> {
    /** Shared empty set, frozen from the start. */
    public static final CollectionResult EMPTY = new CollectionResult();

    static {
        EMPTY.builder.build();
    }

    public final Backing builder = new Backing();

    @Override
    public boolean add(Object element) {
        this.builder.checkMutable();
        return this.builder.map.put(element, Boolean.TRUE) == null;
    }

    @Override
    public boolean remove(Object element) {
        this.builder.checkMutable();
        return this.builder.map.remove(element) != null;
    }

    @Override
    public boolean contains(Object element) {
        return this.builder.map.containsKey(element);
    }

    @Override
    public int size() {
        return this.builder.map.size();
    }

    @Override
    public Iterator<Object> iterator() {
        final Iterator<Object> keys = this.builder.map.keySet().iterator();
        return new Iterator<Object>() {
            @Override
            public boolean hasNext() {
                return keys.hasNext();
            }

            @Override
            public Object next() {
                return keys.next();
            }

            @Override
            public void remove() {
                CollectionResult.this.builder.checkMutable();
                keys.remove();
            }
        };
    }

    /** Storage of the set; build() makes it read-only for good. */
    public static final class Backing {
        final LinkedHashMap<Object, Boolean> map = new LinkedHashMap<>();
        boolean readOnly;

        public void build() {
            this.readOnly = true;
        }

        public int getSize() {
            return this.map.size();
        }

        void checkMutable() {
            if (this.readOnly) {
                throw new UnsupportedOperationException();
            }
        }
    }
}
