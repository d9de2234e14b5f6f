package unnamed;

/** Shared coroutine constants: the interceptor key, the default dispatcher and the unset marker. */
public final class DownloadController {
    /** Key of the dispatcher in a coroutine context. */
    public static final ContextKey interceptorKey = IoDispatcher.KEY;

    /** Dispatcher that blocks launched from callbacks run on. */
    public static final IoDispatcher dispatcher = DispatchersHolder.io;

    /** Value of a lazy holder whose value is not created yet. */
    public static final Object u = UninitializedSentinel.INSTANCE;

    /**
     * Serializes cues (SubtitleCue or media3 Cue) and their duration into one sample, in the form
     * media3's CueDecoder reads back.
     */
    public static byte[] encodeCues(java.util.List cues, long durationUs) {
        java.util.ArrayList<androidx.media3.common.text.Cue> out = new java.util.ArrayList<>(cues.size());
        for (Object item : cues) {
            if (item instanceof androidx.media3.common.text.Cue) {
                out.add((androidx.media3.common.text.Cue) item);
                continue;
            }
            SubtitleCue cue = (SubtitleCue) item;
            androidx.media3.common.text.Cue.Builder builder = new androidx.media3.common.text.Cue.Builder()
                    .setTextAlignment(cue.textAlignment)
                    .setMultiRowAlignment(cue.multiRowAlignment)
                    .setLine(cue.line, cue.lineType)
                    .setLineAnchor(cue.lineAnchor)
                    .setPosition(cue.position)
                    .setPositionAnchor(cue.positionAnchor)
                    .setTextSize(cue.textSize, cue.textSizeType)
                    .setSize(cue.size)
                    .setBitmapHeight(cue.bitmapHeight)
                    .setVerticalType(cue.verticalType)
                    .setShearDegrees(cue.shearDegrees);
            if (cue.text != null) {
                builder.setText(cue.text);
            }
            if (cue.bitmap != null) {
                builder.setBitmap(cue.bitmap);
            }
            if (cue.windowColorSet) {
                builder.setWindowColor(cue.windowColor);
            }
            out.add(builder.build());
        }
        return new androidx.media3.extractor.text.CueEncoder().encode(out, durationUs);
    }

    private DownloadController() {
    }
}
