package unnamed;

import android.view.KeyEvent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Keys that the key capture dialog leaves to the dialog itself: back closes it, the arrows and OK reach its buttons. */
public final class ModifierKeysSet {
    public static final Set<Integer> passThroughKeys = new HashSet<>(Arrays.asList(
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_LEFT,
            KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER));
}
