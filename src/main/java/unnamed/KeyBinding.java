package unnamed;

import android.content.Context;
import android.view.KeyEvent;

import com.sylador.tvwebbrowser.R;

import java.util.HashMap;
import java.util.Map;

/**
 * A remote or keyboard key bound to a browser action (SettingTarget): the key code, the modifier
 * keys held with it and whether it is a long press. Two bindings are the same key when all three
 * match.
 */
public final class KeyBinding {
    public final int keyCode;
    public final int modifiers;
    public final boolean longPress;

    /** Names of remote keys whose KeyEvent names read badly. */
    public static final Map<Integer, String> keyNames = new HashMap<>();

    static {
        keyNames.put(KeyEvent.KEYCODE_DPAD_CENTER, "OK");
        keyNames.put(KeyEvent.KEYCODE_PROG_RED, "Red");
        keyNames.put(KeyEvent.KEYCODE_PROG_GREEN, "Green");
        keyNames.put(KeyEvent.KEYCODE_PROG_YELLOW, "Yellow");
        keyNames.put(KeyEvent.KEYCODE_PROG_BLUE, "Blue");
    }

    public KeyBinding(int keyCode, int modifiers, boolean longPress) {
        this.keyCode = keyCode;
        this.modifiers = modifiers;
        this.longPress = longPress;
    }

    /** A short press (the form that leaves longPress at its default; defaults is that mask, 4). */
    public KeyBinding(int keyCode, int modifiers, int defaults) {
        this(keyCode, modifiers, false);
    }

    /** The key as the settings show it: modifiers, its name, and "(long)" for a long press. */
    public final String getDisplayName(Context context) {
        StringBuilder text = new StringBuilder();
        if ((modifiers & KeyEvent.META_CTRL_ON) != 0) {
            text.append("Ctrl+");
        }
        if ((modifiers & KeyEvent.META_ALT_ON) != 0) {
            text.append("Alt+");
        }
        if ((modifiers & KeyEvent.META_SHIFT_ON) != 0) {
            text.append("Shift+");
        }
        String name = keyNames.get(keyCode);
        text.append(name != null ? name : KeyEvent.keyCodeToString(keyCode).replace("KEYCODE_", ""));
        if (longPress) {
            text.append(' ').append(context.getString(R.string.settings_key_long));
        }
        return text.toString();
    }

    /** The stored form: key code, modifiers and "L" for a long press, separated by ':'. */
    public final String encode() {
        return keyCode + ":" + modifiers + (longPress ? ":L" : "");
    }

    /** Reads the stored form of encode; null when text is not one. */
    public static KeyBinding decode(String text) {
        String[] parts = text.split(":");
        if (parts.length < 2) {
            return null;
        }
        try {
            return new KeyBinding(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                    parts.length > 2 && parts[2].equals("L"));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyBinding)) {
            return false;
        }
        KeyBinding other = (KeyBinding) obj;
        return keyCode == other.keyCode && modifiers == other.modifiers && longPress == other.longPress;
    }

    public final int hashCode() {
        return ((keyCode * 31) + modifiers) * 31 + (longPress ? 1 : 0);
    }

    public final String toString() {
        return android.view.KeyEvent.keyCodeToString(keyCode).replace("KEYCODE_", "") + (longPress ? " (long)" : "");
    }
}
