package unnamed;

/**
 * The row that held focus in a list before it changed: its item's key ("d<id>" for a download,
 * "h<id>" for a history entry, "filter:<name>" for a filter tab), or null, and its position.
 */
public final class SavedFocus {
    public final String key;
    public final int position;

    public SavedFocus(String key, int position) {
        this.key = key;
        this.position = position;
    }
}
