package unnamed;

import com.sylador.tvwebbrowser.activity.main.view.DownloadsPanelView;

/** Posted work on a view, chosen by kind. Kind 1 focuses a row of the downloads panel (target), retrying while it has no view. */
public final class DispatchTask implements Runnable {
    public final Object target;
    public final int position;
    public final int retries;
    public final byte kind;

    public DispatchTask(Object target, int position, int retries, byte kind) {
        this.target = target;
        this.position = position;
        this.retries = retries;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ((DownloadsPanelView) target).focusRow(position, retries);
                break;
            default:
                Preconditions.fail();
                break;
        }
    }
}
