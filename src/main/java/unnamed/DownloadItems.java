package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.activity.main.view.DownloadsPanelView;
import com.sylador.tvwebbrowser.activity.main.view.DownloadsScreenView;

import java.util.Collections;
import java.util.List;

/** Rows of the TV downloads screen (DownloadsScreenViewHolder): a click runs a download's main action, its more button or the Menu key lists them all. */
public final class DownloadItems extends RecyclerView.Adapter<DownloadsScreenViewHolder> {
    public final DownloadsScreenView screen;
    public List<DownloadConfig> items = Collections.emptyList();

    public DownloadItems(DownloadsScreenView screen) {
        this.screen = screen;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final int itemCount() {
        return getItemCount();
    }

    /** The row at position: a ValueEntry with its download (the screen has no header rows). */
    public final ListEntry getItem(int position) {
        return new ValueEntry(this.items.get(position));
    }

    @Override
    public DownloadsScreenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadsScreenViewHolder(this.screen, DownloadsPanelView.Adapter.inflateRow(parent));
    }

    @Override
    public void onBindViewHolder(DownloadsScreenViewHolder holder, int position) {
        DownloadConfig item = this.items.get(position);
        holder.download = item;
        DownloadRowBinder.bindStatus(item, this.screen.fileUtils, (TextView) holder.binding.title, (TextView) holder.binding.details,
                (ImageView) holder.binding.icon, (ProgressBar) holder.binding.progress, !item.isDone(), true);
    }
}
