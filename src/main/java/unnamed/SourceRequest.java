package unnamed;

import androidx.media3.common.StreamKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An HLS multivariant playlist (like media3's HlsMultivariantPlaylist): the variant streams and the
 * alternative audio and subtitle renditions, from which media playlists are loaded.
 */
public final class SourceRequest extends FilterRuleBase {
    /** Stream key group of the variants. */
    public static final int GROUP_INDEX_VARIANT = 0;
    /** Stream key group of the audio renditions. */
    public static final int GROUP_INDEX_AUDIO = 1;
    /** Stream key group of the subtitle renditions. */
    public static final int GROUP_INDEX_SUBTITLE = 2;

    public final List variants;
    public final List audios;
    public final List subtitles;

    public SourceRequest(String baseUri, List tags, List variants, List audios, List subtitles, boolean hasIndependentSegments) {
        super(baseUri, tags, hasIndependentSegments);
        this.variants = Collections.unmodifiableList(variants);
        this.audios = Collections.unmodifiableList(audios);
        this.subtitles = Collections.unmodifiableList(subtitles);
    }

    /** A copy that keeps only the streams the keys name (group index and stream index). */
    @Override
    public final Object transform(List streamKeys) {
        return new SourceRequest(this.source, this.items,
                copyStreams(this.variants, GROUP_INDEX_VARIANT, streamKeys),
                copyStreams(this.audios, GROUP_INDEX_AUDIO, streamKeys),
                copyStreams(this.subtitles, GROUP_INDEX_SUBTITLE, streamKeys),
                this.inverted);
    }

    private static List copyStreams(List streams, int groupIndex, List streamKeys) {
        ArrayList copied = new ArrayList(streamKeys.size());
        for (int i = 0; i < streams.size(); i++) {
            Object stream = streams.get(i);
            for (Object key : streamKeys) {
                StreamKey streamKey = (StreamKey) key;
                if (streamKey.groupIndex == groupIndex && streamKey.streamIndex == i) {
                    copied.add(stream);
                    break;
                }
            }
        }
        return copied;
    }
}
