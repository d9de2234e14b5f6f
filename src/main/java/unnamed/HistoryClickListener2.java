/*
 * One click listener class shared by several history-screen buttons, with kind choosing the
 * action. Kind 0 clears the active filter, or closes the screen when no filter is set. Kinds 1 to
 * 3 make the navigator go back, go forward or reload. Kind 4 empties and focuses the filter input.
 * Any other kind leaves selection mode and sends the callback a HistoryAction of type 8. The
 * navigator and callback must be set before a click; a missing one is reported through
 * Checks.throwUninitialized.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.sylador.tvwebbrowser.activity.main.view.HistoryScreenView;

public final class HistoryClickListener2 implements View.OnClickListener {
    public final byte kind;
    public final HistoryScreenView historyView;

    public HistoryClickListener2(HistoryScreenView historyScreenView, byte kind) {
        this.kind = kind;
        this.historyView = historyScreenView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                HistoryNavigator navigator = this.historyView.navigator;
                if (navigator == null) {
                    Checks.throwUninitialized("navigator");
                    throw null;
                } else if (navigator.activeFilter == null) {
                    this.historyView.close();
                    return;
                } else {
                    // Resets both the stored filter and the filter the navigator applies.
                    navigator.activeFilter = null;
                    navigator.setFilter(null);
                    return;
                }
            }
            case 1: {
                HistoryNavigator navigator = this.historyView.navigator;
                if (navigator != null) {
                    navigator.goBack();
                    return;
                } else {
                    Checks.throwUninitialized("navigator");
                    throw null;
                }
            }
            case 2: {
                HistoryNavigator navigator = this.historyView.navigator;
                if (navigator != null) {
                    navigator.goForward();
                    return;
                } else {
                    Checks.throwUninitialized("navigator");
                    throw null;
                }
            }
            case 3: {
                HistoryNavigator navigator = this.historyView.navigator;
                if (navigator != null) {
                    navigator.reload();
                    return;
                } else {
                    Checks.throwUninitialized("navigator");
                    throw null;
                }
            }
            case 4: {
                // The text is emptied before focus is requested, so typing starts in a blank
                // filter field.
                FilterIndex filterIndex = this.historyView.binding;
                ((EditText) filterIndex.input).setText("");
                ((EditText) filterIndex.input).requestFocus();
                return;
            }
            default: {
                HistoryScreenView historyView = this.historyView;
                int mode = HistoryScreenView.mode;
                // Selection mode ends before the callback runs, so the action is delivered after
                // the screen has left selection.
                historyView.exitSelection();
                HistoryCallback callback = historyView.callback;
                if (callback != null) {
                    callback.onAction(new HistoryAction(historyView, (byte) 8));
                } else {
                    Checks.throwUninitialized("callback");
                    throw null;
                }
            }
        }
    }
}
