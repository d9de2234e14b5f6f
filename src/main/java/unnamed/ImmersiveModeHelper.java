/*
 * Hides and shows system bars and sets status bar appearance by editing a window's flags and its
 * decor view's system UI visibility bits. addSystemUiFlags and clearSystemUiFlags read the current
 * bits and change only the given ones, so separate calls compose without losing other flags.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public class ImmersiveModeHelper extends ListsKt {
    public final Window window;
    public final FocusRestorer controller;

    public ImmersiveModeHelper(Window window, FocusRestorer controller) {
        this.window = window;
        this.controller = controller;
    }

    @Override
    public final void hideSystemBars() {
        // The loop walks the single bits 1 to 256, but the mask 7 lets through only 1, 2 and 4.
        // Bit 1 adds decor flag 4, bit 2 adds flag 2, and bit 4 matches no branch.
        int i = 1;
        while (i <= 256) {
            if ((7 & i) != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (i == 8) {
                            ((KeyboardHelper) this.controller.keyboardHelper).hideSoftInput();
                        }
                    } else {
                        addSystemUiFlags(2);
                    }
                } else {
                    addSystemUiFlags(4);
                }
            }
            i <<= 1;
        }
    }

    @Override
    public final void setLightStatusBars(boolean z) {
        if (z) {
            this.window.clearFlags(67108864);
            this.window.addFlags(Integer.MIN_VALUE);
            addSystemUiFlags(8192);
        } else {
            // Turning the setting off clears only the decor flag; the window flags changed by the
            // true branch stay as they are.
            clearSystemUiFlags(8192);
        }
    }

    @Override
    public final void setStickyImmersive() {
        clearSystemUiFlags(2048);
        addSystemUiFlags(4096);
    }

    @Override
    public final void showSystemBars() {
        int i = 1;
        while (i <= 256) {
            if ((7 & i) != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (i == 8) {
                            ((KeyboardHelper) this.controller.keyboardHelper).showKeyboard();
                        }
                    } else {
                        clearSystemUiFlags(2);
                    }
                } else {
                    clearSystemUiFlags(4);
                    // Showing the bars also clears window flag 1024 after decor flag 4.
                    this.window.clearFlags(1024);
                }
            }
            i <<= 1;
        }
    }

    public final void addSystemUiFlags(int i) {
        View decorView = this.window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | i);
    }

    public final void clearSystemUiFlags(int i) {
        View decorView = this.window.getDecorView();
        // Example: visibility 6 with i = 2 gives 6 & ~2 = 4, so the other bit is kept.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & (~i));
    }
}
