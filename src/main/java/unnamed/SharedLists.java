package unnamed;

/** Lists shared by all users. */
public final class SharedLists {
    /** The shared empty list. */
    public static final ContainmentEntry marker = new ContainmentEntry(LogTagHolder.EMPTY);

    private SharedLists() {
    }
}
