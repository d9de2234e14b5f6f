package unnamed;

import android.view.View;

/** View holder of an item row in a SectionedAdapter. */
public abstract class ItemHolder extends RecyclerItemHolder {
    public ItemHolder(View itemView) {
        super(itemView);
    }
}
