package unnamed;

import java.util.ArrayList;

/** Group that collects other media groups in the order they are added; a missing group is added as null. */
public final class MediaGroup {
    public final ArrayList<MediaGroup> children = new ArrayList<>();

    public void add(MediaGroup group) {
        this.children.add(group);
    }
}
