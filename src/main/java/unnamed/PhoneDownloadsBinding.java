package unnamed;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The child views of the phone downloads sheet; downloadsList is rvItems. */
public final class PhoneDownloadsBinding {
    public final View root;
    public final ImageButton ibBack;
    public final ImageButton ibFolder;
    public final ImageButton ibMenu;
    public final LinearLayout llFilters;
    public final RecyclerView rvItems;
    public final RecyclerView downloadsList;
    public final HorizontalScrollView svFilters;
    public final TextView tvEmpty;

    public PhoneDownloadsBinding(View root, ImageButton ibBack, ImageButton ibFolder, ImageButton ibMenu,
            LinearLayout llFilters, RecyclerView rvItems, HorizontalScrollView svFilters, TextView tvEmpty) {
        this.root = root;
        this.ibBack = ibBack;
        this.ibFolder = ibFolder;
        this.ibMenu = ibMenu;
        this.llFilters = llFilters;
        this.rvItems = rvItems;
        this.downloadsList = rvItems;
        this.svFilters = svFilters;
        this.tvEmpty = tvEmpty;
    }
}
