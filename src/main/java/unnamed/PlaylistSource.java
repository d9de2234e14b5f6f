package unnamed;

import java.util.List;

/** Source whose tracks come as a list of track groups (ManifestInfo). */
public interface PlaylistSource {
    Playlist getPlaylist();

    /** The track groups of a source, in order. */
    final class Playlist {
        public final List<ManifestInfo> entries;

        public Playlist(List<ManifestInfo> entries) {
            this.entries = entries;
        }
    }
}
