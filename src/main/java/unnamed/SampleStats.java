package unnamed;

import java.util.HashMap;

/** Playback metrics of a player (like media3's MediaMetricsListener): bytes loaded and load time per playback session. */
public final class SampleStats implements StatsSource {
    public final PlaybackSessionManager sessionManager = new PlaybackSessionManager();
    /** Total load time in milliseconds (Long) per session id. */
    public final HashMap loadTimeTotals = new HashMap();
    /** Total bytes loaded (Long) per session id. */
    public final HashMap loadedBytesTotals = new HashMap();
}
