package unnamed;

import android.view.View;

import com.sylador.tvwebbrowser.activity.main.view.CursorMenuView;

/**
 * What the cursor menu does a moment after its focus moved (CursorMenuFocusListener posts it). Mode
 * 0: focus left the menu, which closes with a fade while it is still open and none of its buttons
 * took focus back. Modes 1 to 4: a button took focus (1 items, 2 cache, 3 settings, 4 database of
 * the menu's ui); it is clicked while it still holds focus.
 */
public final class CursorMenuTask implements Runnable {
    public final CursorMenuView menu;
    public final byte mode;

    public CursorMenuTask(CursorMenuView menu, byte mode) {
        this.menu = menu;
        this.mode = mode;
    }

    @Override
    public final void run() {
        BrowserUiHelper ui = this.menu.ui;
        View[] buttons = {(View) ui.items, (View) ui.cache, (View) ui.settings, (View) ui.database};
        if (this.mode == 0) {
            if (this.menu.target == null) {
                return;
            }
            for (View button : buttons) {
                if (button.hasFocus()) {
                    return;
                }
            }
            this.menu.animateOut(CursorMenuAnimation.FADE_OUT);
            return;
        }
        View button = buttons[this.mode - 1];
        if (button.hasFocus()) {
            button.performClick();
        }
    }
}
