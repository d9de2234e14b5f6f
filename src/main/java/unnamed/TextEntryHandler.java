package unnamed;

/** Handles text entered for an item identified by an int. */
public interface TextEntryHandler {
    void handleEntry(int id, String text);
}
