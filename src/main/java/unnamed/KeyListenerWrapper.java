/*
 * Wraps another KeyListener, intercepting only delete and forward-delete presses so
 * BrowserServices.handleDeleteKey can handle them first; every other call goes straight to the
 * wrapped listener.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class KeyListenerWrapper implements KeyListener {
    public final KeyListener mKeyListener;

    public KeyListenerWrapper(KeyListener keyListener) {
        this.mKeyListener = keyListener;
    }

    @Override // android.text.method.KeyListener
    public final int getInputType() {
        return this.mKeyListener.getInputType();
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
        // Backspace calls handleDeleteKey with false and forward delete with true, while any other
        // key code skips it. When it reports handled, the meta state is adjusted as after any
        // keypress and the wrapped listener never sees the event; otherwise the wrapped listener
        // decides.
        if (keyCode != KeyEvent.KEYCODE_DEL ? keyCode == KeyEvent.KEYCODE_FORWARD_DEL && BrowserServices.handleDeleteKey(text, event, true) : BrowserServices.handleDeleteKey(text, event, false)) {
            MetaKeyKeyListener.adjustMetaAfterKeypress(text);
            return true;
        } else if (this.mKeyListener.onKeyDown(view, text, keyCode, event)) {
            return true;
        } else {
            return false;
        }
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
        return this.mKeyListener.onKeyUp(view, text, keyCode, event);
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyOther(View view, Editable text, KeyEvent event) {
        return this.mKeyListener.onKeyOther(view, text, event);
    }

    @Override // android.text.method.KeyListener
    public final void clearMetaKeyState(View view, Editable text, int states) {
        this.mKeyListener.clearMetaKeyState(view, text, states);
    }
}
