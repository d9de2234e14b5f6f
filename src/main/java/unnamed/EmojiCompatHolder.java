package unnamed;

import androidx.emoji2.text.EmojiCompat;

/**
 * Access to the process-wide EmojiCompat instance.
 */
public final class EmojiCompatHolder {
    public final EmojiCompat emojiCompat;

    public EmojiCompatHolder(EmojiCompat emojiCompat) {
        this.emojiCompat = emojiCompat;
    }

    /**
     * Throws IllegalStateException when EmojiCompat has not been initialized.
     */
    public static EmojiCompatHolder get() {
        return new EmojiCompatHolder(EmojiCompat.get());
    }

    /**
     * Replaces emoji in text[start, end) with spans; returns text itself when nothing changes.
     */
    public CharSequence process(CharSequence text, int start, int end) {
        return this.emojiCompat.process(text, start, end);
    }
}
