/*
 * Abstract ConstraintLayout that also implements ComponentView and exposes a DEFAULT_MODE constant
 * of zero.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout implements ComponentView {

   public static final int DEFAULT_MODE = 0;

   protected BaseConstraintLayout() {
      super(null);
   }
}
