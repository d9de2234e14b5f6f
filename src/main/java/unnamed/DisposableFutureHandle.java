/*
 * Dispose handle that cancels a wrapped ScheduledFuture when disposed and shows that future in its
 * toString.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

/**
 * A {@link DisposeHandle} of a {@link ScheduledFuture}.
 */
public final class DisposableFutureHandle implements DisposeHandle {
   public final ScheduledFuture future;

   public DisposableFutureHandle(ScheduledFuture future) {
      this.future = future;
   }

   @Override
   public final void dispose() {
      // Passing false lets a run that has already started finish without interruption.
      this.future.cancel(false);
   }

   @Override
   public final String toString() {
      return "DisposableFutureHandle[" + this.future + "]";
   }
}
