/*
 * Runs one of two actions on a Controller, chosen by the id fixed at construction, and returns
 * Unit. Id 1 walks the callbacks list from its end toward its start, stopping at the first enabled
 * callback, and then clears activeCallback; id 0 and every other id call update.
 */
package unnamed;

import java.util.ListIterator;

import kotlin.Unit;

public final class ClearSelectionAction extends LambdaBase implements Action {
   public final byte id;
   public final Controller this$0;

   public ClearSelectionAction(Controller controller, byte id) {
      super(0);
      this.id = id;
      this.this$0 = controller;
   }

   @Override
   public final Object invoke() {
      byte id = this.id;
      Unit result = Unit.INSTANCE;
      Controller controller = this.this$0;
      switch (id) {
         case 0:
            controller.update();
            break;
         case 1:
            DequeList callbacks = controller.callbacks;

            // looks up the last enabled callback; the result is not used
            BackCallback lastEnabled = null;
            // Starting the iterator at getSize() makes previous() return the last element first.
            ListIterator iterator = callbacks.listIterator(callbacks.getSize());
            while (iterator.hasPrevious()) {
               BackCallback callback = (BackCallback)iterator.previous();
               if (callback.enabled) {
                  lastEnabled = callback;
                  break;
               }
            }

            // The active callback is cleared whether or not an enabled callback was found.
            controller.activeCallback = null;
            break;
         default:
            controller.update();
      }

      return result;
   }
}
