package unnamed;

import android.text.style.ReplacementSpan;

/** Span that draws one emoji in place of the characters it covers. */
public abstract class EmojiReplacementSpan extends ReplacementSpan {
    public final EmojiMetadata metadata;

    protected EmojiReplacementSpan(EmojiMetadata metadata) {
        this.metadata = metadata;
    }
}
