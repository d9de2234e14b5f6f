package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sylador.tvwebbrowser.activity.main.view.PhoneHistoryView;

/**
 * Toolbar buttons of the phone history, by kind: 0 back, 1 search, 2 select all, 3 delete the
 * selection, 4 clear the search text, 5 voice search.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final PhoneHistoryView view;
    public final byte kind;

    public ToolbarClickListener(PhoneHistoryView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        PhoneHistoryView view = this.view;
        EditText search = (EditText) view.binding.etSearch;
        switch (this.kind) {
            case 0:
                view.handleBack();
                return;
            case 1: {
                view.searchActive = true;
                HistoryFilter filter = view.selection;
                if (filter != null) {
                    view.updateToolbar(filter);
                }
                search.requestFocus();
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(search, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
            case 2:
                navigator().selectAll();
                return;
            case 3:
                navigator().deleteSelected();
                return;
            case 4:
                search.setText("");
                search.requestFocus();
                return;
            default: {
                view.hideKeyboard();
                Action voice = navigator().onVoice;
                if (voice != null) {
                    voice.invoke();
                }
            }
        }
    }

    HistoryNavigator navigator() {
        HistoryNavigator navigator = this.view.navigator;
        if (navigator == null) {
            Globals.throwUninitialized("navigator");
            throw null;
        }
        return navigator;
    }
}
