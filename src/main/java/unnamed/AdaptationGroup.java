package unnamed;

import java.util.List;

/** A DASH adaptation set: its track type (1 audio, 2 video) and its representations. */
public final class AdaptationGroup {
    public final int type;
    public final List representations;

    public AdaptationGroup(int type, List representations) {
        this.type = type;
        this.representations = representations;
    }
}
