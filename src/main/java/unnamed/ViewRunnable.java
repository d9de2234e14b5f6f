package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Task posted to a view; kind 9 shows the soft keyboard for that view. */
public final class ViewRunnable implements Runnable {
    public final View view;
    public final byte kind;

    public ViewRunnable(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Kind 9 is the only kind posted; it asks the input method to show the keyboard.
        InputMethodManager imm = (InputMethodManager) this.view.getContext().getSystemService("input_method");
        imm.showSoftInput(this.view, 0);
    }
}
