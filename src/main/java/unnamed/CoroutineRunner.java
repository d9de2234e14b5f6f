package unnamed;

/** Helpers for running coroutine blocks on dispatchers, and hashing of longs. */
public final class CoroutineRunner {
    /** Marks the reusable continuation slot of a DispatchedContinuation as claimed. */
    public static final Object WAITING = new Object() {
        @Override
        public String toString() {
            return "REUSABLE_CLAIMED";
        }
    };

    private CoroutineRunner() {
    }

    /**
     * Starts the app that an intent: URI names (Intent.parseUri with URI_INTENT_SCHEME) as a link of a
     * page: without its component and selector and in the browsable category, so a page cannot open
     * screens that are not meant for links (the app's own among them); a URI that does not parse, or
     * that no app takes, is logged and dropped.
     */
    public static void launch(android.content.Context context, String intentUri) {
        try {
            android.content.Intent intent = android.content.Intent.parseUri(intentUri, android.content.Intent.URI_INTENT_SCHEME);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.addCategory(android.content.Intent.CATEGORY_BROWSABLE);
            context.startActivity(intent);
        } catch (Exception e) {
            android.util.Log.e("CoroutineRunner", "launch: " + intentUri, e);
        }
    }

    /**
     * Runs block, a suspend block given the continuation, in one transaction of database (Room's
     * withTransaction); the block's result is returned.
     */
    public static Object execute(Continuation continuation, ResultCallback block, TransformFunction database) {
        try {
            return database.runInTransaction(() -> block.invoke(continuation));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The icon of a file of category on the downloads channel's drawn posters. */
    public static int iconFor(FileCategory category) {
        switch (category) {
            case VIDEO:
                return android.R.drawable.ic_media_play;
            case IMAGE:
                return android.R.drawable.ic_menu_gallery;
            default:
                return com.sylador.tvwebbrowser.R.drawable.ic_file;
        }
    }

    public static int hashLong(long value) {
        return (int) (value ^ (value >>> 32));
    }

    /** Whether dispatcher must dispatch for context; a failure of the dispatcher is wrapped. */
    public static boolean needsDispatch(IoDispatcher dispatcher, CoroutineContext context) {
        try {
            return dispatcher.isDispatchNeeded(context);
        } catch (Throwable e) {
            throw new IllegalStateException("Coroutine dispatcher " + dispatcher + " threw an exception, context = " + context, e);
        }
    }

    /** Dispatches block through dispatcher; a failure of the dispatcher is wrapped. */
    public static void dispatch(IoDispatcher dispatcher, CoroutineContext context, Runnable block) {
        try {
            dispatcher.dispatch(context, block);
        } catch (Throwable e) {
            throw new IllegalStateException("Coroutine dispatcher " + dispatcher + " threw an exception, context = " + context, e);
        }
    }

    /** The OpenType tag of the 'meta' table. */
    private static final int META_TABLE_TAG = 0x6D657461;
    /** Tags of the emoji metadata in the 'meta' table: 'Emji' and 'emji'. */
    private static final int EMOJI_TAG = 0x456D6A69;
    private static final int EMOJI_TAG_DEPRECATED = 0x656D6A69;

    /**
     * Finds the emoji metadata in an emoji font: the 'Emji' entry of the font's 'meta' table. The
     * returned buffer shares font's bytes and is positioned at the start of the metadata list.
     */
    public static java.nio.ByteBuffer parse(java.nio.MappedByteBuffer font) throws java.io.IOException {
        java.nio.ByteBuffer buffer = font.duplicate();
        buffer.order(java.nio.ByteOrder.BIG_ENDIAN);
        buffer.position(4); // sfnt version
        int numTables = buffer.getShort() & 0xFFFF;
        if (numTables > 100) {
            throw new java.io.IOException("Cannot read metadata.");
        }
        buffer.position(buffer.position() + 6); // searchRange, entrySelector, rangeShift
        long metaOffset = -1;
        for (int i = 0; i < numTables; i++) {
            int tag = buffer.getInt();
            buffer.getInt(); // checksum
            long offset = buffer.getInt() & 0xFFFFFFFFL;
            buffer.getInt(); // length
            if (tag == META_TABLE_TAG) {
                metaOffset = offset;
                break;
            }
        }
        if (metaOffset != -1) {
            buffer.position((int) metaOffset + 12); // version, flags, reserved
            long mapsCount = buffer.getInt() & 0xFFFFFFFFL;
            for (long i = 0; i < mapsCount; i++) {
                int tag = buffer.getInt();
                long dataOffset = buffer.getInt() & 0xFFFFFFFFL;
                buffer.getInt(); // data length
                if (tag == EMOJI_TAG || tag == EMOJI_TAG_DEPRECATED) {
                    buffer.position((int) (metaOffset + dataOffset));
                    return buffer;
                }
            }
        }
        throw new java.io.IOException("Cannot read metadata.");
    }
}
