package unnamed;

/** Access to ring buffers whose length is a power of two, indexed by ever-growing sequences. */
public final class BufferSlots {
    /** Content of a slot that holds no value. */
    public static final Object EMPTY_MARKER = new Object() {
        @Override
        public String toString() {
            return "NO_VALUE";
        }
    };

    private BufferSlots() {
    }

    public static Object getSlot(Object[] buffer, long sequence) {
        return buffer[(int) sequence & (buffer.length - 1)];
    }

    public static void setSlot(Object[] buffer, long sequence, Object value) {
        buffer[(int) sequence & (buffer.length - 1)] = value;
    }
}
