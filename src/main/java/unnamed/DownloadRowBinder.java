package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

/** Fills a download row from a download. */
public final class DownloadRowBinder {
    private DownloadRowBinder() {
    }

    /**
     * Sets title, status line and file icon. While running, the progress bar and the first two
     * actions of the download show as buttons; a button hands its action to onAction.
     */
    public static void bind(DownloadConfig model, DownloadsNavigator navigator, FileUtils fileUtils, DownloadRowBinding views,
            boolean running, boolean showSource, Function1 onAction) {
        bindStatus(model, fileUtils, views.tvTitle, views.tvCaption, views.ivIcon, views.pbProgress, running, showSource);
        java.util.ArrayList<DownloadAction> actions = running ? navigator.buildActions(model) : new java.util.ArrayList<>();
        bindButton(views.ibFirst, actions.size() > 0 ? actions.get(0) : null, views, onAction);
        bindButton(views.ibSecond, actions.size() > 1 ? actions.get(1) : null, views, onAction);
    }

    /** Sets title, status line and file icon; the progress bar shows only while running. Used by the phone and TV rows. */
    public static void bindStatus(DownloadConfig model, FileUtils fileUtils, TextView title, TextView caption, ImageView icon,
            ProgressBar progress, boolean running, boolean showSource) {
        title.setText(model.title);
        caption.setText(FileUtils.describe(fileUtils, model, showSource, !running));
        icon.setImageResource(iconFor(model.mimeType));
        if (running && model.size > 0) {
            progress.setIndeterminate(false);
            progress.setMax(1000);
            progress.setProgress((int) (model.bytesReceived * 1000 / model.size));
        } else {
            progress.setIndeterminate(running);
        }
        progress.setVisibility(running ? View.VISIBLE : View.GONE);
    }

    static void bindButton(ImageButton button, DownloadAction action, DownloadRowBinding views, Function1 onAction) {
        if (action == null) {
            button.setVisibility(View.GONE);
            button.setOnClickListener(null);
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setImageResource(ActionResources.getGlyph(action));
        button.setContentDescription(button.getContext().getString(ActionResources.getLabelRes(action)));
        button.setOnClickListener(v -> onAction.invoke(action));
    }

    /** A framework icon by the kind of file. */
    static int iconFor(String mimeType) {
        if (mimeType == null) {
            return android.R.drawable.stat_sys_download_done;
        }
        if (mimeType.startsWith("image/")) {
            return android.R.drawable.ic_menu_gallery;
        }
        if (mimeType.startsWith("video/") || mimeType.startsWith("audio/")) {
            return android.R.drawable.ic_media_play;
        }
        return android.R.drawable.stat_sys_download_done;
    }
}
