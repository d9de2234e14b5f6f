package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The host side of a fragment manager: the manager it drives. */
public class HostCallbacks {
    public final Manager manager = new Manager();

    /** Manages the fragments of one host; host is null until attached. */
    public static final class Manager {
        public Object host;
        /** Set once the host saved its state; cleared when the host is resumed again. */
        public boolean stateSaved;
        public boolean stopped;
        public final Store store = new Store();
    }

    /** The fragments a manager holds, by slot; an empty slot is null. */
    public static final class Store {
        private final ArrayList<Object> fragments = new ArrayList<>();

        public List<Object> getAll() {
            return new ArrayList<>(fragments);
        }

        public void add(Object fragment) {
            fragments.add(fragment);
        }
    }
}
