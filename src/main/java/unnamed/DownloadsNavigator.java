package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.view.PhoneDownloadsView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Drives a downloads view (the phone sheet, the TV screen or the TV panel): keeps the downloads, shows them
 * while the view is open and runs the actions picked on them. Pause, resume, cancel and delete go to serviceActions, which the
 * owner of the download service sets.
 */
public final class DownloadsNavigator {
    /** A PhoneDownloadsView, a DownloadsScreenView or a DownloadsPanelView. */
    public final android.view.ViewGroup view;
    public List<DownloadConfig> downloads = Collections.emptyList();
    /** The download to bring into view when the sheet opens, or null for the top of the list. */
    public Long folderId;
    public boolean open;
    public Function2<DownloadConfig, DownloadAction, ?> serviceActions;
    /** Gives the downloads panel its rows (BrowserServices' panel role); null for the other views. */
    public PanelListener panelListener;
    /** Where the panel's focus goes once its rows show (openFolder); null to leave it. */
    private DownloadRequest focusTarget;

    public DownloadsNavigator(PhoneDownloadsView view) {
        this.view = view;
    }

    public DownloadsNavigator(com.sylador.tvwebbrowser.activity.main.view.DownloadsScreenView view) {
        this.view = view;
    }

    public DownloadsNavigator(com.sylador.tvwebbrowser.activity.main.view.DownloadsPanelView view) {
        this.view = view;
        this.panelListener = new BrowserServices(view, null, null, (byte) 12);
    }

    /** New downloads, newest first; shown at once while the sheet is open. */
    public final void submit(List<DownloadConfig> downloads) {
        this.downloads = downloads;
        if (this.open) {
            publish();
        }
    }

    public final void openFolder(Long folderId) {
        this.folderId = folderId;
        this.open = true;
        // The panel focuses the download's row, else its first row (the header while there is none).
        this.focusTarget = new DownloadRequest(folderId == null ? null : "d" + folderId, 0);
        publish();
    }

    public final void closeFolder() {
        this.open = false;
        this.folderId = null;
    }

    final void publish() {
        List<DownloadConfig> items = this.downloads;
        if (this.panelListener != null) {
            // The focus target is kept while no row came yet (the header has focus meanwhile).
            this.panelListener.onStateChanged(new ObjectTriple(items, null, null), this.focusTarget);
            if (!items.isEmpty()) {
                this.focusTarget = null;
            }
            return;
        }
        if (!(this.view instanceof PhoneDownloadsView)) {
            ((com.sylador.tvwebbrowser.activity.main.view.DownloadsScreenView) this.view).showDownloads(items, this.folderId);
            return;
        }
        PhoneDownloadsView view = (PhoneDownloadsView) this.view;
        view.currentItems = items;
        view.adapter.submit(items);
        view.binding.tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        Long focusId = this.folderId;
        if (focusId != null) {
            RecyclerView list = view.binding.rvItems;
            // The diff runs in the background, so the row is looked up once the list was laid out.
            list.post(() -> {
                int position = view.adapter.positionOfKey(focusId);
                if (position >= 0) {
                    list.scrollToPosition(position);
                }
            });
        }
    }

    /**
     * The action a click on a download's row runs: open a finished download, pause a running one,
     * resume a paused one; null for a failed or cancelled one, whose row click is ignored.
     */
    public static DownloadAction actionsFor(DownloadConfig item) {
        switch (item.status) {
            case 1:
                return DownloadAction.PAUSE;
            case 2:
                return DownloadAction.RESUME;
            case 3:
                return DownloadAction.OPEN;
            default:
                return null;
        }
    }

    /** The actions offered for a download in the order they are listed. */
    public final ArrayList<DownloadAction> buildActions(DownloadConfig item) {
        ArrayList<DownloadAction> actions = new ArrayList<>();
        switch (item.status) {
            case 1:
                actions.add(DownloadAction.PAUSE);
                actions.add(DownloadAction.CANCEL);
                break;
            case 2:
                actions.add(DownloadAction.RESUME);
                actions.add(DownloadAction.CANCEL);
                break;
            case 3:
                actions.add(DownloadAction.OPEN);
                actions.add(DownloadAction.SHARE);
                actions.add(DownloadAction.COPY_LINK);
                actions.add(DownloadAction.DELETE);
                break;
            default:
                actions.add(DownloadAction.COPY_LINK);
                actions.add(DownloadAction.DELETE);
                break;
        }
        return actions;
    }

    public final void handle(DownloadConfig item, DownloadAction action) {
        Context context = this.view.getContext();
        switch (action.kind) {
            case 0: {
                String path = item.filepath;
                Uri uri = path.startsWith("content://") ? Uri.parse(path) : Uri.fromFile(new File(path));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, item.mimeType);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException | SecurityException | android.os.FileUriExposedException e) {
                    // A plain file path cannot be handed to other apps as a file uri.
                    Toast.makeText(context, R.string.dl_cannot_open, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 1: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, item.url);
                context.startActivity(Intent.createChooser(intent, item.title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 2: {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(item.title, item.url));
                return;
            }
            default: {
                Function2<DownloadConfig, DownloadAction, ?> actions = this.serviceActions;
                if (actions != null) {
                    actions.invoke(item, action);
                }
            }
        }
    }

    /** Deletes every download that no longer runs. */
    public final void clearFinished() {
        for (DownloadConfig item : new ArrayList<>(this.downloads)) {
            if (item.isDone()) {
                handle(item, DownloadAction.DELETE);
            }
        }
    }
}
