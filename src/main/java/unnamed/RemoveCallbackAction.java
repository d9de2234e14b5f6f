/*
 * Disposable handle that, when disposed, removes every pending post of its runnable from the
 * owner's handler; this does nothing if none is queued.
 */
package unnamed;

public final class RemoveCallbackAction implements DisposableHandle {
   public final ViewDispatcher owner;
   public final Runnable action;

   public RemoveCallbackAction(ViewDispatcher owner, Runnable action) {
      this.owner = owner;
      this.action = action;
   }

   @Override
   public final void dispose() {
      Runnable action = this.action;
      this.owner.handler.removeCallbacks(action);
   }
}
