package unnamed;

import androidx.media3.common.Tracks;

import java.util.ArrayList;
import java.util.List;

/** The tracks of the current media, group by group (like media3's Tracks). */
public final class TrackGroups {
    /** TrackGroupSlot items. */
    public final List groups;

    public TrackGroups(Tracks tracks) {
        ArrayList list = new ArrayList(tracks.getGroups().size());
        for (Tracks.Group group : tracks.getGroups()) {
            list.add(new TrackGroupSlot(group));
        }
        this.groups = list;
    }
}
