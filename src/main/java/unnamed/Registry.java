package unnamed;

import java.util.HashMap;

/** The playlists a tracker follows, by URI. */
public final class Registry {
    public final HashMap sources = new HashMap();
}
