package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/** Rows of a TV screen's list (DownloadItems): a focusable title line over a caption line per item. */
public abstract class ScreenRowsAdapter<T> extends RecyclerView.Adapter<ScreenRowsAdapter.RowHolder<T>> {
    public List<T> items = Collections.emptyList();

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final int itemCount() {
        return getItemCount();
    }

    @Override
    public RowHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        RowHolder<T> holder = new RowHolder<>(parent.getContext());
        onRowCreated(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RowHolder<T> holder, int position) {
        holder.item = this.items.get(position);
        bind(holder, holder.item);
    }

    /** Sets up a new row (its clicks). */
    protected abstract void onRowCreated(RowHolder<T> holder);

    /** Shows item in its row. */
    protected abstract void bind(RowHolder<T> holder, T item);

    /** One row; item is the one it shows. */
    public static final class RowHolder<T> extends RecyclerItemHolder {
        public final TextView title;
        public final TextView caption;
        public T item;

        public RowHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) this.itemView;
            row.setOrientation(LinearLayout.VERTICAL);
            row.setFocusable(true);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.title = new TextView(context);
            this.title.setTextSize(18);
            this.caption = new TextView(context);
            row.addView(this.title);
            row.addView(this.caption);
        }
    }
}
