package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Per-host choices that override the default: true enables, false disables. */
public final class HostOverrides {
    public final Map<String, Boolean> byHost;

    public HostOverrides(Map<String, Boolean> byHost) {
        this.byHost = new HashMap<>(byHost);
    }
}
