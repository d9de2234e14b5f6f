package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.activity.main.view.DownloadsScreenView;

import java.util.Collections;
import java.util.List;

/** Rows of the downloads: file name and status line. */
public final class DownloadItems extends RecyclerView.Adapter<DownloadsScreenView.RowHolder> {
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
    public DownloadsScreenView.RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadsScreenView.RowHolder(this.screen, parent.getContext());
    }

    @Override
    public void onBindViewHolder(DownloadsScreenView.RowHolder holder, int position) {
        DownloadConfig item = this.items.get(position);
        holder.item = item;
        holder.title.setText(item.title);
        holder.caption.setText(FileUtils.describe(this.screen.fileUtils, item, true, true));
    }
}
