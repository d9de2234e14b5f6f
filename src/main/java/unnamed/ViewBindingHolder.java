package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of one TV history row (HistoryItemViewHolder); callers cast each field to its view class. */
public final class ViewBindingHolder {
    /** The row's root. */
    public final Object a;
    /** The overflow-menu button. */
    public final Object b;
    public final Object c;
    public final Object d;
    /** The focusable, clickable part of the row. */
    public final Object e;
    /** Same view as e. */
    public final Object itemLayout;
    public final Object f;
    /** The hint shown while the row has focus. */
    public final Object g;
    public final Object h;
    public final Object i;
    /** The same button as b, under the name the menu-key handler reads. */
    public final Object moreButton;

    public ViewBindingHolder(LinearLayout root, ImageButton menuButton, ImageView icon, ImageView secondaryIcon,
            LinearLayout main, TextView details, TextView hint, TextView title, TextView subtitle) {
        this.a = root;
        this.b = menuButton;
        this.c = icon;
        this.d = secondaryIcon;
        this.e = main;
        this.itemLayout = main;
        this.f = details;
        this.g = hint;
        this.h = title;
        this.i = subtitle;
        this.moreButton = menuButton;
    }
}
