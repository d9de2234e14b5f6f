package unnamed;

/**
 * A remote or keyboard key bound to a browser action (SettingTarget): the key code, the modifier
 * keys held with it and whether it is a long press. Two bindings are the same key when all three
 * match.
 */
public final class KeyBinding {
    public final int keyCode;
    public final int modifiers;
    public final boolean longPress;

    public KeyBinding(int keyCode, int modifiers, boolean longPress) {
        this.keyCode = keyCode;
        this.modifiers = modifiers;
        this.longPress = longPress;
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
