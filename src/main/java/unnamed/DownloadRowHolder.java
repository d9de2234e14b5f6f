package unnamed;

import com.sylador.tvwebbrowser.activity.main.view.PhoneDownloadsView;

/**
 * Holds one phone download row. A click on a finished download opens it, on any other its
 * actions; a long click or the options button shows the actions.
 */
public final class DownloadRowHolder extends ItemHolder {
    public final PhoneDownloadsView panel;
    public final DownloadRowBinding binding;
    public final DownloadRowBinding rowViews;
    /** The download this row is bound to, or null before the first bind. */
    public DownloadConfig download;

    public DownloadRowHolder(PhoneDownloadsView panel, DownloadRowBinding binding) {
        super(binding.root);
        this.panel = panel;
        this.binding = binding;
        this.rowViews = binding;
        binding.llMain.setOnClickListener(v -> {
            DownloadConfig item = this.download;
            if (item == null) {
                return;
            }
            if (item.status == 3) {
                new PanelCallback(panel, item, (byte) 16).invoke(DownloadAction.OPEN);
            } else {
                panel.showItemMenu(item);
            }
        });
        binding.llMain.setOnLongClickListener(v -> {
            DownloadConfig item = this.download;
            if (item != null) {
                panel.showItemMenu(item);
            }
            return item != null;
        });
        binding.ibOptions.setOnClickListener(v -> {
            DownloadConfig item = this.download;
            if (item != null) {
                panel.showItemMenu(item);
            }
        });
    }
}
