package unnamed;

import java.util.Collection;

/** Gets the messages each put or patch event of an inbox stream carries; first marks the stream's first event (its snapshot). */
public interface RecordsCallback {
    void onRecords(Collection records, boolean first);
}
