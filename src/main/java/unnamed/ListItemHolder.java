package unnamed;

import android.view.View;

/** Holds the view of one list item and the positions it is bound and laid out at. */
public abstract class ListItemHolder {
    public final View itemView;
    /** Adapter position the holder is bound to; -1 when unbound. */
    public int position = -1;
    /** Position during a pre-layout pass; -1 outside of one. */
    public int preLayoutPosition = -1;

    public ListItemHolder(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.itemView = itemView;
    }

    /** The pre-layout position while one is set, else the bound position. */
    public final int getLayoutPosition() {
        return this.preLayoutPosition == -1 ? this.position : this.preLayoutPosition;
    }

    public final int getBoundPosition() {
        return this.position;
    }
}
