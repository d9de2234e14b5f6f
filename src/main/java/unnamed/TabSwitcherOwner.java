package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder of one tab card in the phone tab switcher: the card's title, thumbnail and close
 * button, and the tab the card shows now (selectedTab; null while unbound).
 */
public final class TabSwitcherOwner extends RecyclerView.ViewHolder {
    public final TextView title;
    public final ImageView thumbnail;
    public final ImageButton closeButton;
    public TabMenuItem selectedTab;

    public TabSwitcherOwner(View card, TextView title, ImageView thumbnail, ImageButton closeButton) {
        super(card);
        this.title = title;
        this.thumbnail = thumbnail;
        this.closeButton = closeButton;
    }
}
