package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Leaves a gap above every section header of a sectioned list (history days, download sections) but the first. */
public class RowDecoration extends RecyclerView.ItemDecoration {
    public final RecyclerView list;
    public final SectionedListAdapter adapter;
    public final int gap;

    public RowDecoration(RecyclerView list, SectionedListAdapter adapter) {
        this.list = list;
        this.adapter = adapter;
        // 12 dp.
        this.gap = Math.round(12 * list.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean header = position > 0 && position < this.adapter.itemCount()
                && this.adapter.getItemViewType(position) == SectionedListAdapter.TYPE_HEADER;
        outRect.set(0, header ? this.gap : 0, 0, 0);
    }
}
