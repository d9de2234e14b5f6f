package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Decides which drag and swipe directions each list item allows; flags are built and converted
 * to layout-relative directions as in {@link ItemTouchHelper.Callback}.
 */
public abstract class ItemTouchMovement extends ItemTouchHelper.Callback {
}
