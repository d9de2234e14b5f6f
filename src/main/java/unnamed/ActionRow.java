package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;

import com.sylador.tvwebbrowser.activity.main.view.SettingsRowsView;

import kotlin.Unit;

/**
 * Settings row of an action that takes a text: an edit field inside a horizontal scroll view.
 * Done or Enter (a type 5 EditorActionHandler) confirms the text and hands it to onConfirm; on
 * focus the caret goes to the end (a type 8 DispatchRunnable). As a row of SettingsRowsView it
 * shows an ActionItem: its text to edit, its title as the hint; confirmed texts go to the
 * owner's callback.
 */
public final class ActionRow extends SettingsRow {
    public final HorizontalScrollView scrollView;
    public final EditText editText;
    /** The text last confirmed; reset() and a focus loss go back to it. */
    public String confirmedText = "";
    /** Gets each confirmed text; may be null. */
    public ResultCallback onConfirm;

    public ActionRow(View owner) {
        super(new HorizontalScrollView(owner.getContext()));
        Context context = owner.getContext();
        this.scrollView = (HorizontalScrollView) this.view;
        this.editText = new EditText(context);
        this.editText.setSingleLine(true);
        this.editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        this.editText.setOnEditorActionListener(new EditorActionHandler(this, (byte) 5));
        this.scrollView.addView(this.editText);
        if (owner instanceof SettingsRowsView) {
            SettingsRowsView rows = (SettingsRowsView) owner;
            this.onConfirm = text -> {
                rows.getCallback().onTextEntered(((ActionItem) this.item).key, (String) text);
                return Unit.INSTANCE;
            };
        }
    }

    @Override
    public final boolean accepts(SettingItem item) {
        return item instanceof ActionItem;
    }

    /** Takes the item's text as the confirmed one and shows it. */
    @Override
    public final void bind(SettingItem item) {
        super.bind(item);
        ActionItem action = (ActionItem) item;
        this.editText.setHint(action.title);
        this.confirmedText = action.extraText != null ? action.extraText : "";
        reset();
    }

    /** The item shown, null before the first bind. */
    public final SettingItem getSelectedItem() {
        return this.item;
    }

    /** Takes the edited text as the confirmed one, hides the keyboard and reports the text. */
    public final void confirm() {
        String text = String.valueOf(this.editText.getText());
        this.confirmedText = text;
        InputMethodManager imm = (InputMethodManager) this.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
        }
        ResultCallback callback = this.onConfirm;
        if (callback != null) {
            callback.invoke(text);
        }
    }

    /** Drops an edit that was not confirmed. */
    public final void onFocusLost() {
        reset();
    }

    /** Shows the confirmed text again. */
    public final void reset() {
        if (!this.confirmedText.contentEquals(this.editText.getText())) {
            this.editText.setText(this.confirmedText);
        }
    }
}
