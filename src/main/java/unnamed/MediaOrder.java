package unnamed;

import java.util.Comparator;

/**
 * Order of detected media, picked by kind. Kind 8: streams (HLS, then DASH) before other media,
 * then larger pictures first; media of unknown size come last in their group.
 */
public final class MediaOrder implements Comparator<DetectedMedia> {
    public final Object owner;
    public final byte kind;

    public MediaOrder(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public int compare(DetectedMedia a, DetectedMedia b) {
        int byType = Integer.compare(typeRank(a.type), typeRank(b.type));
        if (byType != 0) {
            return byType;
        }
        return Long.compare(area(b), area(a));
    }

    private static int typeRank(MediaType type) {
        if (type == MediaType.HLS) {
            return 0;
        }
        return type == MediaType.DASH ? 1 : 2;
    }

    private static long area(DetectedMedia media) {
        if (media.width == null || media.height == null) {
            return -1L;
        }
        return (long) media.width * media.height;
    }
}
