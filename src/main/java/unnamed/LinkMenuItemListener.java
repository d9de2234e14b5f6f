package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.sylador.tvwebbrowser.R;

/**
 * Runs the entries of the link menu BrowserUiHelper.showLinkMenu shows for url: open in a new tab
 * (opened from the helper's tab), open in another app, download, copy, share.
 */
public final class LinkMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final BrowserUiHelper helper;
    public final String url;

    public LinkMenuItemListener(BrowserUiHelper helper, String url) {
        this.helper = helper;
        this.url = url;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Context context = (Context) this.helper.context;
        String url = this.url;
        int id = item.getItemId();
        if (id == R.id.miOpenInNewTab) {
            TabMenuItem opener = (TabMenuItem) this.helper.items;
            TabMenuItem tab = new TabMenuItem(0L, url, "", false, null, opener != null && opener.getIncognito(), 0, null);
            tab.setOpenerTab(opener);
            ((Repository) this.helper.cache).post(new OpenTabEvent(tab));
            return true;
        }
        if (id == R.id.miOpenInExternalApp) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e("LinkMenu", "no app to open " + url, e);
            }
            return true;
        }
        if (id == R.id.miDownload) {
            this.helper.onDownloadRequested(new DownloadRequest(url));
            return true;
        }
        if (id == R.id.miCopyToClipboard) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("url", url));
            return true;
        }
        if (id == R.id.miShare) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, url);
            try {
                context.startActivity(Intent.createChooser(send, null));
            } catch (ActivityNotFoundException e) {
                Log.e("LinkMenu", "no app to share " + url, e);
            }
            return true;
        }
        return false;
    }
}
