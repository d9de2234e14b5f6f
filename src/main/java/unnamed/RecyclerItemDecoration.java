/*
 * Base RecyclerView decoration: both draw hooks do nothing, and getItemOffsets gives every item
 * zero insets after reading the holder's layout position through ItemLayoutParams.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerItemDecoration {
    public void onDraw(Canvas c, RecyclerView parent, RecyclerState state) {
    }

    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerState state) {
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerState state) {
        ((ItemLayoutParams) view.getLayoutParams()).holder.getLayoutPosition();
        outRect.set(0, 0, 0, 0);
    }
}
