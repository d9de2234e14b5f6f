package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The views of a phone download row. itemLayout is llMain, the part that takes clicks. */
public final class DownloadRowBinding {
    public final LinearLayout root;
    public final ImageButton ibFirst;
    public final ImageButton ibOptions;
    public final ImageButton ibSecond;
    public final ImageView ivIcon;
    public final LinearLayout llMain;
    public final LinearLayout itemLayout;
    public final ProgressBar pbProgress;
    public final TextView tvCaption;
    public final TextView tvTitle;

    public DownloadRowBinding(LinearLayout root, ImageButton ibFirst, ImageButton ibOptions, ImageButton ibSecond,
            ImageView ivIcon, LinearLayout llMain, ProgressBar pbProgress, TextView tvCaption, TextView tvTitle) {
        this.root = root;
        this.ibFirst = ibFirst;
        this.ibOptions = ibOptions;
        this.ibSecond = ibSecond;
        this.ivIcon = ivIcon;
        this.llMain = llMain;
        this.itemLayout = llMain;
        this.pbProgress = pbProgress;
        this.tvCaption = tvCaption;
        this.tvTitle = tvTitle;
    }
}
