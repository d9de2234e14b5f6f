package unnamed;

import java.util.HashSet;

/** Records the names of the media modules that are loaded (like media3's MediaLibraryInfo.registerModule). */
public final class ModuleRegistry {
    public static final HashSet<String> registeredModules = new HashSet<>();
    /** The names joined by ", ", for logs; starts with the common module. */
    public static String registeredModulesString = "media3.common";

    private ModuleRegistry() {
    }

    /** Adds name to the set; a name already there is ignored. */
    public static synchronized void register(String name) {
        if (registeredModules.add(name)) {
            registeredModulesString = registeredModulesString + ", " + name;
        }
    }
}
