package unnamed;

/** An entry of TouchInjector's map: its status, when it was last used and its weight. */
public final class EntryState {
    public Status status;
    public long lastUsed;
    public int weight;

    public static final class Status {
        public boolean isActive;
        public boolean isAvailable;
    }
}
