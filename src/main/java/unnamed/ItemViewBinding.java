package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The views of one TV download row (DownloadViewHolder, DownloadsScreenViewHolder); callers cast each field to its view class. */
public final class ItemViewBinding {
    /** The row's root. */
    public final Object root;
    /** The focusable, clickable part of the row. */
    public final Object content;
    /** Same view as content, the row part that takes focus. */
    public final Object itemLayout;
    public final Object icon;
    public final Object title;
    /** Status line under the title. */
    public final Object details;
    public final Object progress;
    /** The first and second action buttons. */
    public final Object btnBookmark;
    public final Object btnShare;
    /** The button that opens the row's item menu. */
    public final Object btnDelete;
    /** The same button as btnDelete, under the name the menu-key handler reads. */
    public final Object moreButton;

    public ItemViewBinding(LinearLayout root, LinearLayout content, ImageView icon, TextView title, TextView details,
            ProgressBar progress, ImageButton btnBookmark, ImageButton btnShare, ImageButton btnDelete) {
        this.root = root;
        this.content = content;
        this.itemLayout = content;
        this.icon = icon;
        this.title = title;
        this.details = details;
        this.progress = progress;
        this.btnBookmark = btnBookmark;
        this.btnShare = btnShare;
        this.btnDelete = btnDelete;
        this.moreButton = btnDelete;
    }
}
