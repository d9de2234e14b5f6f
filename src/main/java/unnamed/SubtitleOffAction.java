package unnamed;

/** Menu choice "Off" of the subtitles: the text track type is disabled. */
public final class SubtitleOffAction {
    public static final SubtitleOffAction INSTANCE = new SubtitleOffAction();

    private SubtitleOffAction() {
    }
}
