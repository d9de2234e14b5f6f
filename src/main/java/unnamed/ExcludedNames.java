/*
 * Holds a set of reserved names, filled once when the class loads from the array NameList.INSTANCE
 * returns.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;

public abstract class ExcludedNames {
    public static final HashSet RESERVED_NAMES;

    static {
        RESERVED_NAMES = new HashSet<>(Arrays.asList(NameList.INSTANCE.getNames()));
    }
}
