package unnamed;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.sylador.tvwebbrowser.activity.main.view.VideosPanelView;

/**
 * Holds one row of the videos panel: a stream found on the page. The more button and the menu key
 * list what can be done with it.
 */
public final class VideoViewHolder extends RecyclerItemHolder {
    public final VideosPanelView panel;
    public final ItemViewBinding binding;
    /** The stream this row is bound to, or null before the first bind. */
    public MediaOption video;

    public VideoViewHolder(VideosPanelView panel, ItemViewBinding binding) {
        super((LinearLayout) binding.root);
        this.panel = panel;
        this.binding = binding;
        LinearLayout content = (LinearLayout) binding.content;
        ImageButton moreButton = (ImageButton) binding.moreButton;
        content.setOnClickListener(v -> {
            if (this.video != null) {
                panel.pick(this.video);
            }
        });
        moreButton.setOnClickListener(v -> {
            if (this.video != null) {
                panel.showItemMenu(this.video, moreButton);
            }
        });
        MenuKeyListener keyListener = new MenuKeyListener(this, panel, (byte) 3);
        content.setOnKeyListener(keyListener);
        moreButton.setOnKeyListener(keyListener);
    }
}
