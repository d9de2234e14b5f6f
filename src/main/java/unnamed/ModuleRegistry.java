package unnamed;

import java.util.HashSet;

/** Records the names of the media modules that are loaded (like media3's MediaLibraryInfo.registerModule). */
public final class ModuleRegistry {
    private static final HashSet<String> registeredModules = new HashSet<>();

    private ModuleRegistry() {
    }

    /** Adds name to the set; a name already there is ignored. */
    public static synchronized void register(String name) {
        registeredModules.add(name);
    }
}
