/*
 * Resumes a suspended task with Unit when run, so the task continues on whatever thread or handler
 * runs this runnable.
 */
package unnamed;

import kotlin.Unit;

public final class ResumeRunnable implements Runnable {
   public final byte $id;
   public final SuspendedTask continuation;

   public ResumeRunnable(SuspendedTask continuation, byte id) {
      this.$id = id;
      this.continuation = continuation;
   }

   public final void run() {
      byte id = this.$id;
      Unit result = Unit.INSTANCE;
      SuspendedTask task = this.continuation;
      // Every id, including ones not listed, leads to the same resumeWith call; the id does not
      // change the outcome.
      switch (id) {
         case 0:
            task.resumeWith(result);
            return;
         case 1:
            task.resumeWith(result);
            return;
         case 2:
            task.resumeWith(result);
            return;
         default:
            task.resumeWith(result);
      }
   }
}
