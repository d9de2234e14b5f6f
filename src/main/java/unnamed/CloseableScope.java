/*
 * Base for scopes that own closeable resources: close closes every value in the registry's entries
 * map and every item in its keys collection, empties the keys, and then calls the onClosed hook
 * that subclasses may override.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public abstract class CloseableScope {
   public final ClosableRegistry closeables = new ClosableRegistry();

   public void onClosed() {
   }

   public final void close() {
      ClosableRegistry registry = this.closeables;
      // The disposed flag is set before the lock is taken, so only the first close releases
      // resources; later calls go straight to onClosed, which runs on every call.
      if (!registry.disposed) {
         registry.disposed = true;
         synchronized (registry.mutex) {
            for (AutoCloseable closeable : (Collection<AutoCloseable>) registry.entries.values()) {
               ClosableRegistry.closeQuietly(closeable);
            }

            Iterator iterator = registry.keys.iterator();
            while (iterator.hasNext()) {
               ClosableRegistry.closeQuietly((AutoCloseable)iterator.next());
            }

            registry.keys.clear();
         }
      }

      this.onClosed();
   }
}
