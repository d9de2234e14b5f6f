package unnamed;

import com.sylador.tvwebbrowser.activity.main.view.DownloadsScreenView;

/** Rows of the downloads: file name and status line; a click lists the actions of one. */
public final class DownloadItems extends ScreenRowsAdapter<DownloadConfig> {
    public final DownloadsScreenView screen;

    public DownloadItems(DownloadsScreenView screen) {
        this.screen = screen;
    }

    /** The row at position: a ValueEntry with its download (the screen has no header rows). */
    public final ListEntry getItem(int position) {
        return new ValueEntry(this.items.get(position));
    }

    @Override
    protected void onRowCreated(RowHolder<DownloadConfig> holder) {
        holder.itemView.setOnClickListener(v -> {
            if (holder.item != null) {
                this.screen.showActions(v, holder.item);
            }
        });
    }

    @Override
    protected void bind(RowHolder<DownloadConfig> holder, DownloadConfig item) {
        holder.title.setText(item.title);
        holder.caption.setText(FileUtils.describe(this.screen.fileUtils, item, true, true));
    }
}
