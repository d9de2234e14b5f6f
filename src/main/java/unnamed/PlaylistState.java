package unnamed;

import java.util.HashMap;

/** What a PlaylistTracker keeps for a media playlist URL: the PlaylistBundle of each URL it is loaded from. */
public final class PlaylistState {
    /** Uri to PlaylistBundle. */
    public final HashMap bundles = new HashMap();
}
