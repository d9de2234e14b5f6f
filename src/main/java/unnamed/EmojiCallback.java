package unnamed;

/** Called for each emoji found in a text; returning false stops the scan. */
public interface EmojiCallback {
    boolean handleEmoji(CharSequence text, int start, int end, EmojiMetadata metadata);

    Object getResult();
}
