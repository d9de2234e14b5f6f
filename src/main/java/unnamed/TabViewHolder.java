package unnamed;

import android.view.View;

/** Holder of a tab's row in a swipeable list: the row's view and the tab it shows (null while unbound). */
public final class TabViewHolder extends ListItemHolder {
    public TabMenuItem tab;

    public TabViewHolder(View itemView) {
        super(itemView);
    }
}
