package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Guards for branches that cannot be reached. */
public final class Guards {
    private Guards() {
    }

    /** Thrown from the default branch of an exhaustive switch over an enum's ordinal. */
    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }
}
