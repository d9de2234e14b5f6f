/*
 * Shows or hides the soft keyboard for one view; a null view makes both methods do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHelper {
    public final View view;

    public KeyboardHelper(View view) {
        this.view = view;
    }

    public void showKeyboard() {
        View view = this.view;
        if (view != null) {
            View focus;
            // A view in edit mode or acting as a text editor takes focus itself; otherwise the
            // window's focused view is used, falling back to the content view.
            if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
                focus = view.getRootView().findFocus();
            } else {
                view.requestFocus();
                focus = view;
            }
            if (focus == null) {
                focus = view.getRootView().findViewById(android.R.id.content);
            }
            // The keyboard is shown from a task posted to the focused view
            if (focus != null && focus.hasWindowFocus()) {
                focus.post(new ViewRunnable(focus, (byte) 9));
            }
        }
    }

    public void hideSoftInput() {
        View v = view;
        if (v != null) {
            Context context = v.getContext();
            // Hides the keyboard through the input method service for this view's window token,
            // with flags 0.
            Object simpleName = context.getSystemService("input_method");
            ((InputMethodManager) simpleName).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
