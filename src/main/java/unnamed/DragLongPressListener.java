/*
 * Turns a long press on a RecyclerView item into the start of a drag in the shared DragHelper. The
 * listener finds the item under the touch and checks that its movement flags, adjusted for layout
 * direction, allow a drag. It also checks that the pressing pointer is the one the helper already
 * tracks. It then resets the helper's start point and offsets and selects the item.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Starts a drag via {@link DragHelper#select(ViewHolder, int)} after detecting a long press.
 */
public final class DragLongPressListener extends GestureDetector.SimpleOnGestureListener {
    public final DragHelper dragHelper;
    /**
     * When false, long presses are ignored and no drag starts.
     */
    public boolean longPressEnabled = true;
    public DragLongPressListener(DragHelper dragHelper) {
        this.dragHelper = dragHelper;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Claiming every down event keeps the detector following the gesture so that a long press
        // can be reported.
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        if (!longPressEnabled) {
            return;
        }
        DragHelper dragHelper = this.dragHelper;
        View child = dragHelper.findChildViewUnder(e);
        if (child != null) {
            ViewHolder vh = dragHelper.recyclerView.getChildViewHolder(child);

            if (vh != null) {
                ItemTouchMovement movement = dragHelper.movement;
                RecyclerView recyclerView = dragHelper.recyclerView;
                int flags = movement.getMovementFlags(recyclerView, vh);
                // The flags are converted to relative directions, so start and end map correctly
                // in right-to-left layouts before the drag bits are tested.
                int relativeFlags = ItemTouchMovement.convertToRelativeDirection(flags, recyclerView.getLayoutDirection());

                // drag direction bits
                if ((relativeFlags & 0xff0000) != 0) {
                    int pointerId = e.getPointerId(0);
                    int activePointerId = dragHelper.activePointerId;
                    if (pointerId == activePointerId) {
                        int pointerIndex = e.findPointerIndex(activePointerId);
                        float x = e.getX(pointerIndex);
                        float y = e.getY(pointerIndex);
                        // The drag is measured from the press point, so the origin moves there and
                        // the deltas are zeroed before selection.
                        dragHelper.initialX = x;
                        dragHelper.initialY = y;
                        dragHelper.dX = 0;
                        dragHelper.dY = 0;
                        dragHelper.select(vh, 2);
                    }
                }
            }
        }
    }
}
