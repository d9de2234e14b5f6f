package unnamed;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.sylador.tvwebbrowser.activity.main.view.DownloadsScreenView;

/**
 * Holds one row of the TV downloads screen. As on the downloads panel row, a click on the row runs
 * the download's main action; the more button (and the menu key) lists all its actions.
 */
public final class DownloadsScreenViewHolder extends RecyclerItemHolder {
    public final DownloadsScreenView screen;
    public final ItemViewBinding binding;
    /** The download this row is bound to, or null before the first bind. */
    public DownloadConfig download;

    public DownloadsScreenViewHolder(DownloadsScreenView screen, ItemViewBinding binding) {
        super((LinearLayout) binding.root);
        this.screen = screen;
        this.binding = binding;
        LinearLayout content = (LinearLayout) binding.content;
        ImageButton moreButton = (ImageButton) binding.moreButton;
        content.setOnClickListener(new DownloadsRowClickListener(this, screen, (byte) 0));
        moreButton.setOnClickListener(new DownloadsRowClickListener(this, screen, (byte) 1));
        // One key listener serves the row and its more button.
        MenuKeyListener keyListener = new MenuKeyListener(this, screen, (byte) 1);
        content.setOnKeyListener(keyListener);
        moreButton.setOnKeyListener(keyListener);
    }
}
