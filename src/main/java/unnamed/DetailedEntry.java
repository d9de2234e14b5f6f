/*
 * PlaylistSegmentBase subtype that adds a description string and an entry list held as a
 * FrozenList.
 */
package unnamed;

import androidx.media3.common.C;
import java.util.List;

public final class DetailedEntry extends PlaylistSegmentBase {

    public final FrozenList entries;
    public final String description;

    public DetailedEntry(String str, long j, long j2, String str2, String str3) {
        // Short form: no parent, empty description, 0, -1 and C.TIME_UNSET for the next base
        // values, a null sorted array, flag false, and LogTagHolder.EMPTY as the entries.
        this(str, null, "", 0L, -1, C.TIME_UNSET, null, str2, str3, j, j2, false, LogTagHolder.EMPTY);
    }

    public DetailedEntry(String str, DetailedEntry parent, String str2, long j, int i, long j2, UuidSortedArray uuidSortedArray, String str3, String str4, long j3, long j4, boolean z, List list) {
        super(str, parent, j, i, j2, uuidSortedArray, str3, str4, j3, j4, z);
        this.description = str2;
        this.entries = FrozenList.copyOf(list);
    }
}
