/*
 * Master playlist value holding an ordered set of variant playlists and an optional map of stream
 * info per variant. Equality, hashCode and toString look only at the playlist set.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class MasterPlaylist extends PlaylistBase {
    public final LinkedHashSet playlists;
    /** The #EXT-X-STREAM-INF line of each variant url (its BANDWIDTH, RESOLUTION...); not part of equality. */
    public final java.util.Map streamInfo;

    public MasterPlaylist(LinkedHashSet linkedHashSet) {
        this.playlists = linkedHashSet;
        // Without stream info, the field holds the shared immutable empty map.
        this.streamInfo = java.util.Collections.EMPTY_MAP;
    }

    public MasterPlaylist(LinkedHashSet playlists, java.util.Map streamInfo) {
        this.playlists = playlists;
        this.streamInfo = streamInfo;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof MasterPlaylist) && this.playlists.equals(((MasterPlaylist) obj).playlists)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.playlists.hashCode();
    }

    public final String toString() {
        return "Master(playlists=" + this.playlists + ")";
    }
}
