package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Errors thrown when a switch over a closed set of values meets a value it does not handle. */
public final class BranchErrors {
    private BranchErrors() {
    }

    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }
}
