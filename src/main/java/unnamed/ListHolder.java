package unnamed;

import java.util.Collections;
import java.util.List;

/** A shared empty list; OpenSearchDiscovery reads it only for its class to be loaded. */
public final class ListHolder {
    public static final List list = Collections.emptyList();

    private ListHolder() {
    }
}
