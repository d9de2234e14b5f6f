package unnamed;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.activity.main.view.PhoneTabSwitcher;

/** The child views of view_phone_tab_switcher, looked up once by PhoneTabSwitcher. */
public final class TabSwitcherBinding {
    public final PhoneTabSwitcher root;
    public final TextView btnCloseAll;
    public final TextView btnDone;
    public final ImageButton ibIncognito;
    /** The bar under the grid (llBottomRow); the window insets pad it. */
    public final LinearLayout bottomBar;
    public final LinearLayout llNewTab;
    public final RecyclerView rvTabs;
    public final TextView tvTitle;

    public TabSwitcherBinding(PhoneTabSwitcher root, TextView btnCloseAll, TextView btnDone, ImageButton ibIncognito,
            LinearLayout bottomBar, LinearLayout llNewTab, RecyclerView rvTabs, TextView tvTitle) {
        this.root = root;
        this.btnCloseAll = btnCloseAll;
        this.btnDone = btnDone;
        this.ibIncognito = ibIncognito;
        this.bottomBar = bottomBar;
        this.llNewTab = llNewTab;
        this.rvTabs = rvTabs;
        this.tvTitle = tvTitle;
    }
}
