package unnamed;

import android.widget.EditText;

import com.sylador.tvwebbrowser.activity.main.view.AddressEditText;

public final class AddressBarController {
    public final EditText editText;
    public final ResultCallback onTextChanged;
    public final ResultCallback onAddressChanged;

    public final TaskRunnable pendingCallback;

    public String lastText;
    public boolean dirty;

    public boolean isSettingText;
    public boolean notifyOnChange;

    public InlineCompletion suggestion;

    public AddressBarController(EditText editText, ResultCallback onTextChanged, ResultCallback onAddressChanged) {
        this.editText = editText;
        this.onTextChanged = onTextChanged;
        this.onAddressChanged = onAddressChanged;

        AddressTextWatcher watcher = new AddressTextWatcher(this, (byte) 3);

        pendingCallback = new TaskRunnable(this, (byte) 24);

        editText.addTextChangedListener(watcher);

        AddressEditText addressEditText = editText instanceof AddressEditText ? (AddressEditText) editText : null;
        if (addressEditText != null) {
            addressEditText.setRemoveCompletion(new OnClosedListener(0, this, AddressBarController.class, "removeShown", "removeShown()Z", 0, (byte) 0));
        }
    }

    /**
     * Cancels any pending callback first so it does not fire for the replaced text.
     */
    public final void setTextSilently(String url) {
        editText.removeCallbacks(pendingCallback);

        lastText = null;
        suggestion = null;

        // isSettingText is true only while setText runs, and finally resets it even if setText
        // throws.
        isSettingText = true;
        try {
            editText.setText(url);
            // Moves the cursor to the end of the new text.
            editText.setSelection(editText.getText().length());
        } finally {
            isSettingText = false;
        }

        dirty = false;

        // onAddressChanged fires here only when notifyOnChange is set; onTextChanged is not
        // invoked by this method.
        if (notifyOnChange) {
            onAddressChanged.invoke(url);
        }
    }
}
