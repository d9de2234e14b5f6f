package unnamed;

import android.net.Uri;

/**
 * Picks the chunks of one group of HLS renditions (like media3's HlsChunkSource): the playlist of each rendition, the
 * selection among them, and the chunk being loaded.
 */
public final class HlsChunkSource {
    public final PlaylistTracker playlistTracker;
    /** Per rendition of the group, the address of its media playlist. */
    public final PlaylistUrl[] playlistUrls;
    /** Which rendition plays; its index is an index into playlistUrls. */
    public final BaseTrackSelection trackSelection;
    /** The chunk being loaded, or null. */
    public Object currentChunk;

    public HlsChunkSource(PlaylistTracker playlistTracker, PlaylistUrl[] playlistUrls, BaseTrackSelection trackSelection) {
        this.playlistTracker = playlistTracker;
        this.playlistUrls = playlistUrls;
        this.trackSelection = trackSelection;
    }

    /** The address of a rendition's media playlist. */
    public static final class PlaylistUrl {
        public final Uri url;

        public PlaylistUrl(Uri url) {
            this.url = url;
        }

        public Uri getUrl() {
            return this.url;
        }
    }
}
