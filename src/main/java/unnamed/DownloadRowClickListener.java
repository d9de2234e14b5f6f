/*
 * Click listener for one downloads panel row. Kind 0 looks up an action for the row's download
 * through DownloadsNavigator and hands the pair to the panel's navigator. Any other kind opens the
 * item menu anchored to the row's more button. Both branches read the holder's menuController at
 * click time, so a rebound row acts on its current download, and a null download makes the click
 * do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

import com.sylador.tvwebbrowser.activity.main.view.DownloadsPanelView;

public final class DownloadRowClickListener implements View.OnClickListener {
    // 0 = run the download's main action, otherwise show options menu
    public final byte kind;
    public final DownloadViewHolder owner;
    public final DownloadsPanelView view;

    public DownloadRowClickListener(DownloadViewHolder owner, DownloadsPanelView view, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        byte b = this.kind;
        DownloadsPanelView panel = this.view;
        DownloadViewHolder holder = this.owner;
        switch (b) {
           case 0: {
              DownloadConfig download1 = holder.menuController;
              if (download1 != null) {
                 DownloadsNavigator nav = panel.navigator;
                 // The panel's navigator must be assigned before any row is clicked; a null one
                 // ends the click in an exception instead of running an action.
                 if (nav == null) {
                    CheckUtils.throwUninitialized("navigator");
                    throw null;
                 }
                 DownloadAction menu = DownloadsNavigator.actionsFor(download1);
                 // The action runs only when actionsFor returns one for this download.
                 if (menu != null) {
                    nav.handle(download1, menu);
                 }
              }
              return;
           }
           default: {
              DownloadConfig download = holder.menuController;
              // The options menu is anchored to this row's more button.
              if (download != null) {
                 ImageButton options = (ImageButton) holder.binding.moreButton;
                 // Only the download and its anchor button are passed to showItemMenu; the mode
                 // value read here takes no part in the call.
                 int mode = DownloadsPanelView.MODE;
                 panel.showItemMenu(download, options);
              }
              return;
           }
        }
     }
   }
