/*
 * Routes one editor-action callback to six behaviors chosen by the kind byte given at
 * construction, casting the target to the view that behavior needs. Each branch checks the IME
 * action id and, in most branches, an Enter key event. It then acts on the view and returns true
 * to consume the action, or false to let default handling run. Kinds 0 to 5 each have their own
 * case, and any other kind is treated as a TV find bar.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sylador.tvwebbrowser.activity.main.view.AddressEditText;
import com.sylador.tvwebbrowser.activity.main.view.HistoryScreenView;
import com.sylador.tvwebbrowser.activity.main.view.PhoneBar;
import com.sylador.tvwebbrowser.activity.main.view.PhoneFindBar;
import com.sylador.tvwebbrowser.activity.main.view.PhoneHistoryView;
import com.sylador.tvwebbrowser.activity.main.view.TvFindBarView;

public final class EditorActionHandler implements TextView.OnEditorActionListener {

    /**
     * kind selects the branch in onEditorAction, and target must be of the type that branch casts
     * to, or the cast throws ClassCastException.
     */
    public final byte kind;
    public final Object target;

    public EditorActionHandler(Object obj, byte t) {
        this.kind = t;
        target = obj;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        byte t = kind;
        boolean probablyHandledEvent = false;
        Object obj = target;

        int actionId;
        boolean isEnterEvent;
        switch(t) {
            case 0: {
                Button button = (Button)obj;
                // The click is skipped while the button is disabled, and the action then goes
                // unconsumed.
                if(i == EditorInfo.IME_ACTION_DONE && button.isEnabled()){
                    button.performClick();
                    i = 1;
                }else
                i = 0;
                return i != 0;
            }
            case 1:{
                HistoryScreenView historyScreenView = (HistoryScreenView)obj;
                int initialState = HistoryScreenView.INITIAL_STATE;
                actionId = i;
                boolean flag = false;
                // Action id 3 is IME_ACTION_SEARCH, the only action this history screen consumes.
                if(actionId == 3){
                    historyScreenView.hideKeyboard();
                    historyScreenView.loadPage(0, null);
                    flag = true;
                }
                return flag;
            }

            case 2:{
                PhoneBar phoneBar = (PhoneBar)obj;
                int initialState = PhoneBar.INITIAL_STATE;
                boolean probablyHandledEvent2 = false;
                // A null key event means only the action id can trigger the submit, and only an
                // Enter key-down counts as one.
                if(keyEvent != null) {
                    if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN){
                        probablyHandledEvent = true;
                    }
                }
                if(i == EditorInfo.IME_ACTION_GO || probablyHandledEvent){
                    String s;
                    AddressEditText barAddressEditText;
                    barAddressEditText = phoneBar.binding.addressEdit;
                    s = String.valueOf(barAddressEditText.getText());
                    AddressBarController addressBarController = phoneBar.addressBarController;
                    String t1 = null;
                    // use the suggested url only while the typed text still matches it
                    if(addressBarController != null) {
                         InlineCompletion inlineCompletionLocal = addressBarController.suggestion;
                        if(inlineCompletionLocal != null) {
                            // An exact match is required, so if the field was edited after the
                            // suggestion appeared, the typed text is opened instead of the
                            // suggested URL.
                            if(!inlineCompletionLocal.text.equals(s)) {
                                inlineCompletionLocal = null;
                            }
                            if(inlineCompletionLocal != null) {
                                t1 = inlineCompletionLocal.url;
                            }
                        }
                    }
                    phoneBar.hideKeyboard();
                    // A matching suggestion opens its URL directly, while other non-blank input
                    // goes to openInput. Blank input, or a missing callback, opens nothing, yet
                    // the action is still consumed.
                    if(t1 != null){
                        if(phoneBar.callback != null)
                            ((BrowserUiBridge)phoneBar.callback).owner.controller.openUrl(t1);
                    }else if(!StringSearch.isBlank(s) && phoneBar.callback != null)
                        ((BrowserUiBridge)phoneBar.callback).owner.controller.openInput(s);
                    probablyHandledEvent2 = true;
                }
                return probablyHandledEvent2;
            }

            case 3:{
                PhoneFindBar phoneFindBar = (PhoneFindBar)obj;
                int initialState = PhoneFindBar.INITIAL_STATE;
                boolean probablyHandledEvent2 = false;
                if(keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN){
                    probablyHandledEvent = true;
                }
                // Search, Done or Enter all just hide the soft keyboard; the query text is left in
                // place.
                if(i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_ACTION_DONE || probablyHandledEvent){
                    ((InputMethodManager)phoneFindBar.getContext().getSystemService("input_method")).hideSoftInputFromWindow(((EditText)phoneFindBar.binding.queryEdit).getWindowToken(), 0);
                    probablyHandledEvent2 = true;
                }
                return probablyHandledEvent2;
            }

            case 4:{
                PhoneHistoryView phoneHistoryView = (PhoneHistoryView)obj;
                actionId = i;
                boolean flag = false;
                // Only action id 3 (search) is consumed, and it does nothing but hide the
                // keyboard.
                if(actionId == 3){
                    phoneHistoryView.hideKeyboard();
                    flag=true;

                }
                return flag;
                }

            case 5:
                ActionRow actionRow = (ActionRow) obj;
                    // Here Enter is matched on key-up, unlike the other cases, which
                    // match key-down.
                    isEnterEvent = keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP;
                    // Any other action or key event returns false without confirming.
                    if (i != EditorInfo.IME_ACTION_DONE && !isEnterEvent) {
                        return false;
                    }
                    actionRow.confirm();
                    return true;

                        // Any kind outside 0 to 5 lands here. After hiding the keyboard, focus
                        // moves to the action button, and isEnterEvent is reused as the return
                        // value.
                        default: {
                            TvFindBarView findBar = (TvFindBarView) obj;
                            isEnterEvent = false;
                            if(keyEvent != null) {
                                if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                                    isEnterEvent = true;
                            }

                            if(i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_ACTION_DONE || isEnterEvent) {
                                findBar.hideKeyboard();
                                ((ImageButton)findBar.views.actionButton).requestFocus();
                                isEnterEvent = true;
                            }
                            return isEnterEvent;
                        }
                    }
                }
            }
