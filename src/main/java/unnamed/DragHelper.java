package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/** Tracks the list item picked up for dragging and the pointer that moves it. */
public class DragHelper {
    public static final int ACTION_STATE_IDLE = 0;

    public final ItemTouchMovement movement;
    public RecyclerView recyclerView;
    public int activePointerId = -1;
    public float initialX;
    public float initialY;
    public float dX;
    public float dY;
    public ViewHolder selected;
    public int actionState = ACTION_STATE_IDLE;

    public DragHelper(ItemTouchMovement movement) {
        this.movement = movement;
    }

    /** The item under the event, checking the selected item first at its dragged position. */
    public View findChildViewUnder(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        ViewHolder current = this.selected;
        if (current != null) {
            View selectedView = current.itemView;
            float left = this.initialX + this.dX;
            float top = this.initialY + this.dY;
            if (x >= left && x <= left + selectedView.getWidth() && y >= top && y <= top + selectedView.getHeight()) {
                return selectedView;
            }
        }
        return this.recyclerView.findChildViewUnder(x, y);
    }

    /** Makes holder the selected item in the given action state; the idle state clears the selection. */
    public void select(ViewHolder holder, int actionState) {
        if (holder == this.selected && actionState == this.actionState) {
            return;
        }
        ViewHolder previous = this.selected;
        if (previous != null && previous.itemView.getParent() != null) {
            this.movement.clearView(this.recyclerView, previous);
        }
        this.actionState = actionState;
        this.selected = actionState == ACTION_STATE_IDLE ? null : holder;
        if (this.selected != null) {
            // The list must not take over the gesture while an item is held.
            ViewParent parent = this.recyclerView.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        this.movement.onSelectedChanged(this.selected, actionState);
        this.recyclerView.invalidate();
    }
}
