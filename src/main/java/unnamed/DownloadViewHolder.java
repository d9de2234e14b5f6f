/*
 * Row holder for the downloads panel. It casts the views in the row binding, gathers the icon,
 * title, details, progress bar, bookmark and share buttons and the delete button into a
 * BrowserUiHelper, and wires listeners that report back to the panel. The content area gets click
 * and long-click listeners, the delete button its own click listener, and the content area and
 * three buttons share one key listener.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylador.tvwebbrowser.activity.main.view.DownloadsPanelView;

import java.util.List;

public final class DownloadViewHolder extends RecyclerItemHolder {
    public final ItemViewBinding binding;
    public final BrowserUiHelper itemViews;
    /**
     * Not assigned in the constructor, so it stays null until set from outside.
     */
    public DownloadConfig menuController;
    public final DownloadsPanelView panelView;

    public DownloadViewHolder(DownloadsPanelView downloadsPanelView, ItemViewBinding itemBinding) {
        super((LinearLayout) itemBinding.root);
        this.panelView = downloadsPanelView;
        this.binding = itemBinding;
        ImageView imageView = (ImageView) itemBinding.icon;
        TextView textView = (TextView) itemBinding.title;
        TextView textView2 = (TextView) itemBinding.details;
        ProgressBar progressBar = (ProgressBar) itemBinding.progress;
        // Bookmark and share go to BrowserUiHelper as a list, while the delete button is passed as
        // a separate argument.
        ImageButton[] imageButtonArr = {(ImageButton) itemBinding.btnBookmark, (ImageButton) itemBinding.btnShare};
        List buttonList = CollectionsIndexKt.listOf(imageButtonArr);
        ImageButton imageButton = (ImageButton) itemBinding.btnDelete;
        this.itemViews = new BrowserUiHelper(imageView, textView, textView2, progressBar, buttonList, imageButton);
        LinearLayout linearLayout = (LinearLayout) itemBinding.content;
        // The byte selects the listener's behavior: the content area uses mode 0, and the delete
        // button gets a second DownloadRowClickListener with mode 1.
        DownloadRowClickListener clickListener = new DownloadRowClickListener(this, downloadsPanelView, (byte) 0);
        LongClickDispatcher longClickListener = new LongClickDispatcher(this, downloadsPanelView, (byte) 0);
        linearLayout.setOnClickListener(clickListener);
        linearLayout.setOnLongClickListener(longClickListener);
        MenuKeyListener keyListener = new MenuKeyListener(this, downloadsPanelView, (byte) 0);
        ImageButton imageButton2 = (ImageButton) itemBinding.btnBookmark;
        ImageButton imageButton3 = (ImageButton) itemBinding.btnShare;
        ImageButton imageButton4 = (ImageButton) itemBinding.btnDelete;
        // One MenuKeyListener instance serves the content area and all three buttons, so key
        // handling is the same whichever of them has focus.
        for (View view : CollectionsIndexKt.listOf(new View[]{linearLayout, imageButton2, imageButton3, imageButton4})) {
            view.setOnKeyListener(keyListener);
        }
        ((ImageButton) this.binding.btnDelete).setOnClickListener(new DownloadRowClickListener(this, this.panelView, (byte) 1));
    }
}
