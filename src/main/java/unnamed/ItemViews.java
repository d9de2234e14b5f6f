package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a history row that HistoryItemBinder fills. checkbox and time may be null: the row
 * then shows the check state in its icon and the time in the subtitle.
 */
public final class ItemViews {
    public final Object background;
    public final Object icon;
    public final Object title;
    public final Object subtitle;
    public final Object menuButton;
    public final Object checkbox;
    public final Object time;

    public ItemViews(View background, ImageView icon, TextView title, TextView subtitle, View menuButton,
            ImageView checkbox, TextView time) {
        this.background = background;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.menuButton = menuButton;
        this.checkbox = checkbox;
        this.time = time;
    }
}
