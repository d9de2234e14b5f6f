package unnamed;

/** What the video hint knows of the current tab: its host and the duration of the tab's video, if known. */
public final class TabInfo {
    public final String host;
    /** Duration of the tab's video in seconds, or null when unknown. */
    public final Double videoDuration;

    public TabInfo(String host, Double videoDuration) {
        this.host = host;
        this.videoDuration = videoDuration;
    }
}
