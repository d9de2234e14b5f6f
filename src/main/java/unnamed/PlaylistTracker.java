package unnamed;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the playlists of an HLS stream fresh (like media3's DefaultHlsPlaylistTracker): the periods that listen to
 * it, and a PlaylistState per media playlist URL.
 */
public final class PlaylistTracker {
    /** The media periods listening to the tracker (ChunkMediaPeriod). */
    public final CopyOnWriteArrayList activePeriods = new CopyOnWriteArrayList();
    /** Uri of a media playlist to its PlaylistState. */
    public final HashMap playlistStates = new HashMap();
}
