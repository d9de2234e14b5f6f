/*
 * Key listener for list rows that opens a row's item menu when the menu key is released. The kind
 * byte picks which holder and container types the stored owner and container are cast to:
 * downloads panel, downloads screen, history screen or, for any other value, videos panel. In each
 * case the container shows the menu anchored to the holder's more button, and only if the holder
 * currently has an item bound.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.sylador.tvwebbrowser.activity.main.view.DownloadsPanelView;
import com.sylador.tvwebbrowser.activity.main.view.DownloadsScreenView;
import com.sylador.tvwebbrowser.activity.main.view.HistoryScreenView;
import com.sylador.tvwebbrowser.activity.main.view.VideosPanelView;

public final class MenuKeyListener implements View.OnKeyListener {
    public final ViewHolder owner;
    public final ViewGroup container;
    /**
     * The owner and container must match this choice, or the casts throw ClassCastException.
     */
    public final byte kind;

    public MenuKeyListener(ViewHolder owner, ViewGroup container, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.container = container;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Other keys return false so they stay available to other handlers.
        if (keyCode != KeyEvent.KEYCODE_MENU) return false;
        return switch (this.kind) {
            case 0 -> {
                // Both the press and the release of the menu key are consumed, but the menu opens
                // only on release, so one key press opens it once.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    DownloadViewHolder holder = (DownloadViewHolder) this.owner;
                    DownloadsPanelView containerView = (DownloadsPanelView) this.container;
                    // A holder with nothing bound yet is skipped, and the key is still consumed.
                    if (holder.menuController != null) {
                        ImageButton moreBtn = (ImageButton) holder.binding.moreButton;
                        containerView.showItemMenu(holder.menuController, moreBtn);
                    }
                }
                yield true;
            }
            case 1 -> {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    DownloadsScreenViewHolder holder = (DownloadsScreenViewHolder) this.owner;
                    DownloadsScreenView containerView = (DownloadsScreenView) this.container;
                    if (holder.download != null) {
                        ImageButton moreBtn = (ImageButton) holder.binding.moreButton;
                        containerView.showActions(moreBtn, holder.download);
                    }
                }
                yield true;
            }
            case 2 -> {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    HistoryItemViewHolder holder = (HistoryItemViewHolder) this.owner;
                    HistoryScreenView containerView = (HistoryScreenView) this.container;
                    if (holder.tab != null) {
                        ImageButton moreBtn = (ImageButton) holder.binding.moreButton;
                        containerView.showItemMenu(holder.tab, moreBtn);
                    }
                }
                yield true;
            }
            default -> {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    VideoViewHolder holder = (VideoViewHolder) this.owner;
                    VideosPanelView containerView = (VideosPanelView) this.container;
                    if (holder.video != null) {
                        ImageButton moreBtn = (ImageButton) holder.binding.moreButton;
                        containerView.showItemMenu(holder.video, moreBtn);
                    }
                }
                yield true;
            }
        };
    }
}
