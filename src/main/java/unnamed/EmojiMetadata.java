package unnamed;

import java.nio.ByteBuffer;

/**
 * One emoji of the emoji font's metadata. flags bits 0 and 1 cache the glyph check (1 no glyph,
 * 2 glyph present) and bit 2 marks an emoji excluded from the default emoji style.
 */
public final class EmojiMetadata {
    public final Item item;
    public int flags;

    public EmojiMetadata(Item item) {
        this.item = item;
    }

    public Item getMetadataItem() {
        return item;
    }

    /** Whether the font marks this emoji as shown in emoji style by default. */
    public boolean isDefaultEmoji() {
        int offset = item.fieldOffset(6);
        return offset != 0 && item.buffer.get(offset + item.bufferPosition) != 0;
    }

    /** A table of the metadata flatbuffer: fields are found through the table's vtable. */
    public static final class Item {
        public final ByteBuffer buffer;
        public final int bufferPosition;

        public Item(ByteBuffer buffer, int bufferPosition) {
            this.buffer = buffer;
            this.bufferPosition = bufferPosition;
        }

        /** Offset of the field at vtableOffset from the table start, or 0 when it is absent. */
        public int fieldOffset(int vtableOffset) {
            int vtable = bufferPosition - buffer.getInt(bufferPosition);
            return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
        }
    }
}
