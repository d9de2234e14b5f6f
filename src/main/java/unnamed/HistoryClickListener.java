/*
 * Serves the click handlers of the phone history screen from one class: the action byte fixed at
 * construction selects the branch, and each branch acts on the owning PhoneHistoryView or its
 * navigator. Actions cover going back, opening search, selecting all, deleting the selection,
 * clearing the query, and, for any other value, closing with the keyboard hidden.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sylador.tvwebbrowser.activity.main.view.PhoneHistoryView;

public final class HistoryClickListener implements View.OnClickListener {
    public final byte action;
    public final PhoneHistoryView view;

    public HistoryClickListener(PhoneHistoryView view, byte action) {
        this.action = action;
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte action = this.action;
        PhoneHistoryView historyView = this.view;
        switch (action) {
            case 0:
                int defaultValue = PhoneHistoryView.DEFAULT_VALUE;
                historyView.handleBack();
                return;
            case 1:
                int defaultValue2 = PhoneHistoryView.DEFAULT_VALUE;
                FilterIndex binding = historyView.binding;
                // searchActive is set before updateToolbar runs, and updateToolbar is called only
                // when a selection exists.
                historyView.searchActive = true;
                HistoryFilter current = historyView.selection;
                if (current != null) {
                    historyView.updateToolbar(current);
                }
                ((EditText) binding.editText).requestFocus();
                // input_method is the input-method service name and flag 1 is SHOW_IMPLICIT; the
                // field is focused first so the keyboard has a view to attach to.
                Object systemService = historyView.getContext().getSystemService("input_method");
                ((InputMethodManager) systemService).showSoftInput((EditText) binding.editText, 1);
                return;
            case 2:
                HistoryNavigator navigator = historyView.navigator;
                // Both selection actions need the navigator; while it is unset, throwUninitialized
                // is called instead.
                if (navigator != null) {
                    navigator.selectAll();
                    return;
                } else {
                    CheckUtil.throwUninitialized("navigator");
                    throw null;
                }
            case 3:
                HistoryNavigator navigator2 = historyView.navigator;
                if (navigator2 != null) {
                    navigator2.deleteSelected();
                    return;
                } else {
                    CheckUtil.throwUninitialized("navigator");
                    throw null;
                }
            case 4:
                ((EditText) historyView.binding.editText).setText("");
                return;
            default:
                int defaultValue3 = PhoneHistoryView.DEFAULT_VALUE;
                // The keyboard hides at once, while the resolver (kind 14) is posted to the
                // owner's actions handler and runs later, not inline.
                historyView.hideKeyboard();
                BrowserUiBridge browserUiBridge = historyView.callback;
                // An unset callback goes to throwUninitialized, after the keyboard has already
                // been hidden.
                if (browserUiBridge != null) {
                    MapValueResolver runnable = new MapValueResolver(historyView, (byte) 14);
                    browserUiBridge.owner.actions.post(runnable);
                    return;
                }
                CheckUtil.throwUninitialized("callback");
                throw null;
        }
    }
}
