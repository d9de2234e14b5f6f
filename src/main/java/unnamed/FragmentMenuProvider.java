package unnamed;

/** Menu items contributed by the fragments of a host. */
public final class FragmentMenuProvider {
    public final Host host;

    public FragmentMenuProvider(Host host) {
        this.host = host;
    }

    /** A fragment host: its lifecycle state (below 1 means not yet created) and its fragments. */
    public static final class Host {
        public int currentState;
        public final FragmentStore store;

        public Host(FragmentStore store) {
            this.store = store;
        }
    }
}
