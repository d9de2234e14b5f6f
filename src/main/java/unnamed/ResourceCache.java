package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Resources in use, by key. */
public final class ResourceCache {
    public final Map<ResourceKey, ResourceEntry> entries = new HashMap<>();
}
