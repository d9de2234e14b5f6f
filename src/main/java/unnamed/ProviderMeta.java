package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * How a pathway clone's URIs are made from its base pathway's (HLS content steering): the host
 * that replaces theirs, the query parameters added and the URIs given outright per variant id.
 */
public final class ProviderMeta {
    /** The replacing host; null keeps the base pathway's. */
    public final String host;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Bindings overrides = new Bindings();

    public ProviderMeta(String host) {
        this.host = host;
    }
}
