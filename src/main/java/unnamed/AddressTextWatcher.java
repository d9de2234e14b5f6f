package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the address field of an AddressBarController. Text the controller sets itself is ignored.
 * Typed text marks the field dirty, drops the shown completion and, when the controller is active
 * (notifyOnChange), is reported through onAddressChanged; when characters were added, a completion
 * for the new text is looked up on the next loop pass (the controller's pendingCallback).
 */
public final class AddressTextWatcher implements TextWatcher {
    public final byte kind;
    public final AddressBarController controller;
    /** Whether the last change added characters; deleting must not bring the completion back. */
    public boolean grew;

    public AddressTextWatcher(AddressBarController controller, byte kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        this.grew = count > before;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        AddressBarController controller = this.controller;
        if (controller.isSettingText) {
            return;
        }
        controller.dirty = true;
        controller.suggestion = null;
        controller.editText.removeCallbacks(controller.pendingCallback);
        String text = s.toString();
        if (this.grew) {
            controller.lastText = text;
            controller.editText.post(controller.pendingCallback);
        } else {
            controller.lastText = null;
        }
        if (controller.notifyOnChange) {
            controller.onAddressChanged.invoke(text);
        }
    }
}
