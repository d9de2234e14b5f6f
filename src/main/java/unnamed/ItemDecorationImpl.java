package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Leaves a gap above every section header of the downloads list but the first. */
public final class ItemDecorationImpl extends RecyclerView.ItemDecoration {
    public final RecyclerView list;
    public final DownloadsAdapter adapter;
    public final int gap;

    public ItemDecorationImpl(RecyclerView list, DownloadsAdapter adapter) {
        this.list = list;
        this.adapter = adapter;
        // 12 dp.
        this.gap = Math.round(12 * list.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position > 0 && position < this.adapter.itemCount()
                && this.adapter.getItemViewType(position) == SectionedAdapter.TYPE_HEADER) {
            outRect.top = this.gap;
        } else {
            outRect.top = 0;
        }
    }
}
