package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.activity.main.view.DownloadsPanelView;

import java.util.List;

/**
 * Task of a panel, picked by kind. Kind 12 runs once the downloads panel has committed a new list:
 * it moves focus to the scroll target, if there is one.
 */
public final class PanelTask implements Runnable {
    public final byte kind;
    public final Object target;
    public final Object argument;

    public PanelTask(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 12: {
                DownloadsPanelView panel = (DownloadsPanelView) this.target;
                ScrollTarget scrollTarget = (ScrollTarget) this.argument;
                if (scrollTarget == null || !panel.isOpen()) {
                    return;
                }
                TextView header = panel.binding.headerView;
                if ("all".equals(scrollTarget.getKey())) {
                    header.requestFocus();
                    return;
                }
                List items = panel.adapter.differ.getCurrentList();
                int position = -1;
                for (int i = 0; i < items.size(); i++) {
                    if (DownloadsPanelView.Adapter.keyOf(items.get(i)).equals(scrollTarget.getKey())) {
                        position = i;
                        break;
                    }
                }
                // When the key is gone, the old position is clamped to the last item: old position 7
                // with 3 items gives 2. An empty list gives -1, and focus goes to the header.
                if (position == -1) {
                    position = Math.min(scrollTarget.getPosition(), items.size() - 1);
                }
                if (position < 0) {
                    header.requestFocus();
                    return;
                }
                RecyclerView list = panel.binding.list;
                list.scrollToPosition(position);
                // The row gets a view only after the scroll is laid out, so focusing waits a post.
                int row = position;
                list.post(() -> panel.focusRow(row, 3));
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
