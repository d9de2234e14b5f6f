/*
 * One object that serves many callback interfaces of the browser's main screen, forwarding each
 * call to the MainActivityHolder's controller, tab state, views or dialogs. The kind byte is set
 * by the constructor and read only in showMessage. attachListener does the most: a non-null
 * listener shows and fills the phone find bar, null hides it along with the keyboard, and in both
 * cases find mode, the phone bar and the toolbar are updated to match.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.view.AddressSuggestionsView;
import com.sylador.tvwebbrowser.activity.main.view.PhoneBar;
import com.sylador.tvwebbrowser.activity.main.view.PhoneFindBar;
import com.sylador.tvwebbrowser.webengine.webview.WebViewWebEngine;

import java.util.List;

public final class BrowserUiBridge implements ListCallback, UrlLoader, DialogPresenter, TabUpdater, WebEngineHolder, HistoryCallback, SuggestionListener, ConfirmListener, TabSwitcherCallback, FindBarCallback, PhoneBarCallback {

    /**
     * Tag given by the creator; only showMessage switches on it.
     */
    public final byte kind;
    public final MainActivityHolder owner;

    public BrowserUiBridge(MainActivityHolder owner, byte tag) {
        this.kind = tag;
        this.owner = owner;
    }

    @Override
    public final void loadUrl(String url) {
        // getClass() makes a null url throw a NullPointerException before it reaches the
        // controller.
        url.getClass();
        owner.controller.openUrl(url);
    }

    @Override
    public final void showMessage(int messageRes, String msg) {
        switch (this.kind) {
            case 2: {
                Messages messages = Messages.INSTANCE;
                Snackbars.show((RelativeLayout) this.owner.binding.container, messageRes, msg, false);
                return;
            }
            default: {
                Messages messages = Messages.INSTANCE;
                Snackbars.show((RelativeLayout) this.owner.binding.container, messageRes, msg, false);
                return;
            }
        }
    }

    @Override
    public final void presentDialog(DialogSpec dialog, DialogActions actions) {
        Logger2.showDialog(this.owner.context, dialog, actions);
    }

    @Override
    public final void updateTab(ReplaceFunction l) {
        this.owner.tabs.updateTab(l);
    }

    @Override
    public final void onResult(List items) {
        ((AddressSuggestionsView) this.owner.binding.suggestions).showSuggestions(items);
    }

    @Override
    public final void addToHistory(String url) {
        url.getClass();
        MainActivityHolder mainActivityHolder = this.owner;
        // The current number of open tabs is passed along with the url when recording history.
        mainActivityHolder.controller.recordHistory(mainActivityHolder.tabState.tabs.size(), url);
    }

    /** The history screen's last button (kind 8, after its selection is left): nothing tells more, so the screen closes. */
    @Override
    public final void onAction(HistoryAction action) {
        action.view.close();
    }

    @Override
    public final WebViewWebEngine getEngine() {
        WebEngine webEngine;
        // Returns null when there is no current tab, the tab has no engine, or the engine is not a
        // WebViewWebEngine, so callers must handle null.
        TabMenuItem tabMenuItem = this.owner.tabState.current.tab;
        if (tabMenuItem == null || (webEngine = tabMenuItem.getWebEngine()) == null || !(webEngine instanceof WebViewWebEngine)) {
            return null;
        }
        return (WebViewWebEngine) webEngine;
    }

    @Override
    public final void attachListener(WebEngineListener listener) {
        MainActivityHolder owner = this.owner;
        MainBinding binding = owner.binding;
        PhoneFindBar phoneFindBar = (PhoneFindBar) binding.findBar;
        TabMenuBinding root = phoneFindBar.binding;
        // A non-null listener means a find is running: show the bar and bring it in line with the
        // listener.
        if (listener != null) {
            String query = listener.query;
            phoneFindBar.setVisibility(View.VISIBLE);
            EditText queryInput = (EditText) root.queryInput;
            TextView textView = (TextView) root.matchesText;
            // The query is only rewritten when it differs from the shown text; active is true just
            // while setText and setSelection run, and the cursor ends after the last character.
            if (!Checks.equalsNullSafe(queryInput.getText().toString(), query)) {
                phoneFindBar.active = true;
                queryInput.setText(query);
                queryInput.setSelection(query.length());
                phoneFindBar.active = false;
            }
            Resources resources = phoneFindBar.getResources();
            resources.getClass();
            String matches = listener.describeMatches(resources);
            textView.setText(matches);
            // The match text is removed from layout (GONE) when describeMatches returns null.
            textView.setVisibility(matches != null ? View.VISIBLE : View.GONE);
            ((ImageButton) root.nextButton).setEnabled(listener.hasMatches());
            ((ImageButton) root.previousButton).setEnabled(listener.hasMatches());
        } else if (phoneFindBar.getVisibility() == 0) {
            // With no listener and the bar visible (0 is View.VISIBLE): hide the keyboard, drop
            // focus from the query field, then hide the bar.
            Object systemService = phoneFindBar.getContext().getSystemService("input_method");
            systemService.getClass();
            ((InputMethodManager) systemService).hideSoftInputFromWindow(((EditText) root.queryInput).getWindowToken(), 0);
            if (((EditText) root.queryInput).hasFocus()) {
                ((EditText) root.queryInput).clearFocus();
            }
            phoneFindBar.setVisibility(View.GONE);
        }
        // Find mode is enabled exactly while a listener is attached.
        owner.findModeListener.setEnabled(listener != null);
        // On non-phone layouts the phone bar keeps its space but turns invisible during a find,
        // and is shown again when the find ends.
        if (!owner.isPhone) {
            ((PhoneBar) binding.phoneBar).setVisibility(listener != null ? View.INVISIBLE : View.VISIBLE);
        }
        // The toolbar is hidden when a find starts; nothing here shows it again when the find
        // ends.
        if (listener != null) {
            owner.toolbar.setVisible(false);
        }
    }

    @Override
    public final void confirmDelete(String message, Action onConfirm) {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this.owner.context);
        alertDialogBuilder.params.message = message;
        // The Delete button runs onConfirm through a DialogClickListener with tag 0; Cancel has no
        // listener attached.
        alertDialogBuilder.setPositiveButton(R.string.delete, new DialogClickListener(onConfirm, (byte) 0)).setNegativeButton(R.string.cancel, null).show();
    }
}
