/*
 * Handles clicks on a downloads row; the byte passed to the constructor picks the behaviour. Both
 * branches read the row's current download from the view holder at click time and do nothing when
 * the row has none.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

import com.sylador.tvwebbrowser.activity.main.view.DownloadsScreenView;

/**
 * Case 0 opens the row's item through the navigator, the other case shows the item's menu
 * next to the row's action button.
 */
public final class DownloadsRowClickListener implements View.OnClickListener {
    /**
     * 0 selects the open branch; any other value selects the menu branch.
     */
    public final byte action;
    public final DownloadsScreenViewHolder owner;
    public final DownloadsScreenView view;

    public DownloadsRowClickListener(DownloadsScreenViewHolder downloadsScreenController, DownloadsScreenView downloadsScreenView, byte b) {
        this.action = b;
        this.owner = downloadsScreenController;
        this.view = downloadsScreenView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.action;
        DownloadsScreenView downloadsScreenView = this.view;
        DownloadsScreenViewHolder downloadsScreenController = this.owner;
        switch (b) {
            case 0:
                DownloadConfig downloadConfig = downloadsScreenController.download;
                // A row with no bound download ignores the click.
                if (downloadConfig != null) {
                    DownloadsNavigator downloadNavigator = downloadsScreenView.navigator;
                    // An unset navigator is reported as an uninitialized property and throws; the
                    // following throw only ends the branch for the compiler's flow.
                    if (downloadNavigator == null) {
                        RuntimeChecks.throwUninitialized("navigator");
                        throw null;
                    }
                    // When no action is found for this download, the click does nothing.
                    DownloadAction downloadTarget = DownloadsNavigator.actionsFor(downloadConfig);
                    if (downloadTarget != null) {
                        downloadNavigator.handle(downloadConfig, downloadTarget);
                        break;
                    }
                }
                break;
            default:
                DownloadConfig downloadConfig2 = downloadsScreenController.download;
                // Without a download there is nothing to build the menu for, so the click is
                // ignored.
                if (downloadConfig2 != null) {
                    // The menu is anchored to the row's more button, not to the clicked view.
                    ImageButton button = (ImageButton) downloadsScreenController.binding.moreButton;
                    int i = DownloadsScreenView.ROW_FLAGS;
                    downloadsScreenView.showActions(button, downloadConfig2);
                    break;
                }
                break;
        }
    }
}
