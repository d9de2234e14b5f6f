/*
 * Focus listener for a CursorMenuView whose mode byte picks the reaction. Mode 0 reacts only to
 * focus loss. If the menu has a target and none of its four image buttons holds focus, it posts a
 * CursorMenuTask of kind 0 after 100 ms. Modes 1, 2 and 3, and any other value, react only to
 * focus gain. They post a task of kind 4, 2, 3 or 1 respectively after 100 ms, and ignore focus
 * loss.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

import com.sylador.tvwebbrowser.activity.main.view.CursorMenuView;

public final class CursorMenuFocusListener implements View.OnFocusChangeListener {
    public final byte mode;
    public final CursorMenuView menu;

    public CursorMenuFocusListener(CursorMenuView cursorMenuView, byte b) {
        this.mode = b;
        this.menu = cursorMenuView;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        byte b = this.mode;
        CursorMenuView cursorMenuView = this.menu;
        switch (b) {
            case 0:
                if (hasFocus) {
                    int i = CursorMenuView.clinitMarker;
                    return;
                }
                MenuTarget target = cursorMenuView.target;
                BrowserUiHelper browserUiHelper = cursorMenuView.ui;
                // When focus moves between the menu's own buttons, one of them still holds focus,
                // so nothing is posted. A null target also skips the post.
                if (target == null || ((ImageButton) browserUiHelper.items).hasFocus() || ((ImageButton) browserUiHelper.cache).hasFocus() || ((ImageButton) browserUiHelper.settings).hasFocus() || ((ImageButton) browserUiHelper.database).hasFocus()) {
                    return;
                }
                // Posted through the view's handler field, unlike the other modes, which post on
                // the view itself.
                cursorMenuView.handler.postDelayed(new CursorMenuTask(cursorMenuView, (byte) 0), 100L);
                return;
            case 1:
                int i2 = CursorMenuView.clinitMarker;
                if (hasFocus) {
                    cursorMenuView.postDelayed(new CursorMenuTask(cursorMenuView, (byte) 4), 100L);
                    return;
                }
                return;
            case 2:
                int i3 = CursorMenuView.clinitMarker;
                if (hasFocus) {
                    cursorMenuView.postDelayed(new CursorMenuTask(cursorMenuView, (byte) 2), 100L);
                    return;
                }
                return;
            case 3:
                int i4 = CursorMenuView.clinitMarker;
                if (hasFocus) {
                    cursorMenuView.postDelayed(new CursorMenuTask(cursorMenuView, (byte) 3), 100L);
                    return;
                }
                return;
            default:
                int i5 = CursorMenuView.clinitMarker;
                if (hasFocus) {
                    cursorMenuView.postDelayed(new CursorMenuTask(cursorMenuView, (byte) 1), 100L);
                    return;
                }
                return;
        }
    }
}
