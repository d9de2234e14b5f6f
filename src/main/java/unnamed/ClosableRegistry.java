package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/** Holds a lock, keyed and unkeyed entries, and a disposed flag. */
public final class ClosableRegistry {

	public final SiteViewCompanion mutex = new SiteViewCompanion((byte) 14);
	public final LinkedHashMap entries = new LinkedHashMap<>();
	public final LinkedHashSet keys = new LinkedHashSet<>();
	/**
	 * Volatile, so a write is seen by other threads without holding mutex.
	 */
	public volatile boolean disposed;

	/** Closes the given object if it is not null, rethrowing any failure as a RuntimeException. */
	public static void closeQuietly(final AutoCloseable obj) {
		// A null argument is ignored.
		if (obj != null) {
			try {
				// Any exception from close, checked or not, is rethrown wrapped in
				// RuntimeException.
				PathUtils.close(obj);
			} catch (final Exception e) {
				throw new RuntimeException(e);
			}
		}
	}
}
