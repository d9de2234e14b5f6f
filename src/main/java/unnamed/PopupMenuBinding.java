package unnamed;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.sylador.tvwebbrowser.activity.main.view.PopupMenuView;

/** Views of the popup menu layout (view_popup_menu): the row column inside its scroller. */
public final class PopupMenuBinding {
    public final PopupMenuView root;
    public final LinearLayout llMenu;
    public final ScrollView svMenu;

    public PopupMenuBinding(PopupMenuView root, LinearLayout llMenu, ScrollView svMenu) {
        this.root = root;
        this.llMenu = llMenu;
        this.svMenu = svMenu;
    }
}
