/*
 * Dialog that binds a key to one setting. onCreate shows the keys already bound, a limit note when
 * three or more are bound, and Clear and Default buttons when they apply. A binding is completed
 * on key release: onKeyDown records the modifiers, onKeyLongPress can prepare a long-press
 * binding, and onKeyUp builds the binding. If another setting already owns the key, onKeyUp warns
 * once; otherwise it moves the key to this setting and closes the dialog. Keys in the pass-through
 * set keep the dialog's default handling.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.sylador.tvwebbrowser.R;

import java.util.List;
import java.util.Map;

public final class KeyCaptureDialog extends BaseAlertDialog {
    /**
     * Store of all bindings, read and written by the key handlers and the button listeners.
     */
    public final KeyBindingStore keyBindings;
    /**
     * Binding that last produced a "key taken" warning; pressing that same key again takes it from
     * the other setting.
     */
    public KeyBinding lastTakenKey;
    /**
     * Modifier state saved at the last non-repeated key down, used when onKeyUp builds a
     * short-press binding.
     */
    public int pendingModifiers;
    /**
     * Set by a long press and consumed by the following key up; null for a normal press.
     */
    public KeyBinding pendingKey;
    public final SettingTarget settingsTarget;

    public KeyCaptureDialog(Context context, SettingTarget settingsTarget) {
        super(context, 0);
        this.settingsTarget = settingsTarget;
        this.keyBindings = KeyBindingStore.EMPTY_CODEC.getInstance(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = new Object[1];
        SettingTarget settingTarget = this.settingsTarget;
        this.setTitle(settingTarget.titleRes);
        KeyBindingStore keyBindings = this.keyBindings;
        List<KeyBinding> list = keyBindings.getBindingsFor(settingTarget);
        String string = this.getContext().getString(R.string.settings_press_key);
        Context context = this.getContext();
        Context context2 = this.getContext();
        context2.getClass();
        objArr[0] = JobFactory.describe(list, context2);
        String string2 = string + "\n\n" + context.getString(R.string.settings_key_now_s, objArr);
        // With three or more keys bound, the message gains a line stating the maximum of 3.
        if (list.size() >= 3) {
            string2 = PathUtils.concat(string2, "\n", this.getContext().getString(R.string.settings_keys_max_d, 3));
        }
        DialogController controller = this.alert;
        // The text is stored on the controller and also pushed to the view if that view already
        // exists.
        controller.message = string2;
        TextView textView = controller.messageView;
        if (textView != null) {
            textView.setText(string2);
        }
        // Clear is offered only when this setting has at least one key.
        if (!keyBindings.getBindingsFor(settingTarget).isEmpty()) {
            controller.setButton(-3, this.getContext().getString(R.string.clear), new KeyDialogClickListener(this, (byte) 0));
        }
        controller.setButton(-2, this.getContext().getString(R.string.cancel), new DialogClickHandler());
        if (keyBindings.loadBindings(settingTarget) != null) {
            controller.setButton(-1, this.getContext().getString(R.string.settings_keys_default), new KeyDialogClickListener(this, (byte) 1));
        }
        super.onCreate(bundle);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        keyEvent.getClass();
        // Pass-through keys go to the normal dialog handling so they keep working.
        if (ModifierKeysSet.passThroughKeys.contains(keyCodeOf(keyEvent))) {
            return super.onKeyDown(i, keyEvent);
        }
        Map map = KeyBinding.keyNames;
        // A modifier key on its own never starts a capture, and auto-repeats from a held key do
        // not overwrite the saved modifiers. startTracking lets the system deliver onKeyLongPress
        // for this key.
        if (!Logger2.isModifierKey(keyCodeOf(keyEvent)) && keyEvent.getRepeatCount() == 0) {
            this.pendingModifiers = keyEvent.getModifiers();
            keyEvent.startTracking();
        }
        // All other keys are consumed so they never reach the dialog's default handling.
        return true;
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        keyEvent.getClass();
        if (ModifierKeysSet.passThroughKeys.contains(keyCodeOf(keyEvent))) {
            return super.onKeyUp(i, keyEvent);
        }
        Map map = KeyBinding.keyNames;
        if (!Logger2.isModifierKey(keyCodeOf(keyEvent))) {
            // A pending long-press binding takes priority over a short-press one built from this
            // key and the saved modifiers.
            KeyBinding pendingKey = this.pendingKey;
            if (pendingKey == null) {
                pendingKey = new KeyBinding(keyCodeOf(keyEvent), this.pendingModifiers, 4);
            }
            // Cleared at once so the next press starts as a short press again.
            this.pendingKey = null;
            KeyBindingStore keyBindings = this.keyBindings;
            SettingTarget settingTarget = keyBindings.findBindingOwner(pendingKey);
            SettingTarget settingTarget2 = this.settingsTarget;
            // When another setting owns the key and it is not the key warned about last time, only
            // a warning is shown and the dialog stays open. For example, the first press of a
            // taken key warns, and a second press of that key falls to the else branch and moves
            // it.
            if (settingTarget != null && settingTarget != settingTarget2 && !Checks.equalsNullSafe(this.lastTakenKey, pendingKey)) {
                this.lastTakenKey = pendingKey;
                Context context = this.getContext();
                Object[] objArr = new Object[2];
                Context context2 = this.getContext();
                context2.getClass();
                objArr[0] = pendingKey.getDisplayName(context2);
                objArr[1] = this.getContext().getString(settingTarget.titleRes);
                String string = context.getString(R.string.settings_key_taken_s_s, objArr);
                DialogController controller = this.alert;
                controller.message = string;
                TextView textView = controller.messageView;
                if (textView != null) {
                    textView.setText(string);
                }
            } else {
                settingTarget2.getClass();
                SettingTarget settingTarget3 = keyBindings.findBindingOwner(pendingKey);
                // If this setting already owns the key, nothing is saved. Otherwise the key is
                // first removed from its previous owner, so it ends up with a single owner, and
                // then appended to this setting's list.
                if (settingTarget3 != settingTarget2) {
                    if (settingTarget3 != null) {
                        keyBindings.saveBindings(settingTarget3, ListUtils.minus(keyBindings.getBindingsFor(settingTarget3), pendingKey));
                    }
                    keyBindings.saveBindings(settingTarget2, ListUtils.plus(keyBindings.getBindingsFor(settingTarget2), pendingKey));
                }
                // The dialog closes after any accepted key, including one already bound to this
                // setting.
                this.dismiss();
            }
        }
        return true;
    }

    @Override
    public boolean onKeyLongPress(int i, KeyEvent keyEvent) {
        keyEvent.getClass();
        if (ModifierKeysSet.passThroughKeys.contains(keyCodeOf(keyEvent))) {
            return super.onKeyLongPress(i, keyEvent);
        }
        // Records the key with the modifiers held at long-press time; the following onKeyUp uses
        // this binding instead of building a short-press one.
        this.pendingKey = new KeyBinding(keyCodeOf(keyEvent), keyEvent.getModifiers(), true);
        return true;
    }

    /**
     * Falls back to the scan code when the key code is 0 (KEYCODE_UNKNOWN), so keys without a
     * mapped code can still be bound.
     */
    public static int keyCodeOf(KeyEvent keyEvent) {
        return keyEvent.getKeyCode() != 0 ? keyEvent.getKeyCode() : keyEvent.getScanCode();
    }
}
