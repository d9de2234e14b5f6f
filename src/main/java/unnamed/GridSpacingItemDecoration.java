package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing around the items of a grid: kind 0 puts half the gap on every side of each item, so
 * neighbours are a full gap apart and the outer edge gets half a gap (the list's padding adds the
 * rest).
 */
public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int gap;
    public final byte kind;

    public GridSpacingItemDecoration(int gap, byte kind) {
        this.gap = gap;
        this.kind = kind;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = gap / 2;
        outRect.set(half, half, half, half);
    }
}
