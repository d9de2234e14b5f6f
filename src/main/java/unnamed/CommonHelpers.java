package unnamed;

import java.util.concurrent.ExecutorService;

/** Shared small helpers, and the background pool that list diffs run on. */
public abstract class CommonHelpers {
    /** Guards the lazy creation of {@link #diffExecutor}. */
    public static final Object diffExecutorLock = new Object();
    public static ExecutorService diffExecutor;

    public static void throwUninitialized(String propertyName) {
        Checks.throwUninitialized(propertyName);
    }

    public static void throwOnFailure(Object result) {
        Checks.throwOnFailure(result);
    }

    /** Null-safe equals. */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
