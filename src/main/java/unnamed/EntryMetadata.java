package unnamed;

/** What is shown about a media entry (like media3's MediaMetadata); EMPTY has nothing. */
public final class EntryMetadata {
    public static final EntryMetadata EMPTY = new EntryMetadata(null);

    public final CharSequence title;

    public EntryMetadata(CharSequence title) {
        this.title = title;
    }
}
