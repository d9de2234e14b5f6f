package unnamed;

import com.sylador.tvwebbrowser.activity.main.view.HistoryScreenView;

/**
 * An action taken on the history; kind tells which. On a row (HistoryNavigator.handle): 0 open,
 * 1 copy link, 2 delete, the order of the row menu. The history screen's buttons pass their own
 * kinds to the screen's callback; view is the screen the action came from.
 */
public final class HistoryAction {
    public final HistoryScreenView view;
    public final byte kind;

    public HistoryAction(HistoryScreenView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }
}
