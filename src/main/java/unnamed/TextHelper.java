package unnamed;

import java.util.Iterator;

/**
 * Text helper picked by how it is made: with a separator it joins values; with a text and kind 1
 * it is an emoji callback that marks the emoji spanning the whole text as excluded (flag bit 2).
 */
public final class TextHelper implements EmojiCallback {
    public final String text;
    public final byte kind;

    public TextHelper(String separator) {
        this.text = separator;
        this.kind = 0;
    }

    public TextHelper(String text, byte kind) {
        this.text = text;
        this.kind = kind;
    }

    /** The values' strings with the separator between them. */
    public String join(Iterable<?> values) {
        StringBuilder builder = new StringBuilder();
        Iterator<?> iterator = values.iterator();
        if (iterator.hasNext()) {
            builder.append(iterator.next());
            while (iterator.hasNext()) {
                builder.append(text);
                builder.append(iterator.next());
            }
        }
        return builder.toString();
    }

    @Override
    public boolean handleEmoji(CharSequence sequence, int start, int end, EmojiMetadata metadata) {
        if (start == 0 && end == text.length()) {
            metadata.flags |= 4;
            return false;
        }
        return true;
    }

    @Override
    public Object getResult() {
        return this;
    }
}
