package unnamed;

import android.view.View;

/** One row of the TV bookmarks panel; binding.itemLayout is the row, the view that takes focus. */
public final class BookmarkViewHolder extends RecyclerItemHolder {
    public final Binding binding;

    public BookmarkViewHolder(View itemView) {
        super(itemView);
        this.binding = new Binding(itemView);
    }

    /** The row's views. */
    public static final class Binding {
        public final View itemLayout;

        public Binding(View itemLayout) {
            this.itemLayout = itemLayout;
        }
    }
}
