package unnamed;

import android.view.View;

/** The views of a CursorMenuView: the menu's root (a ConstraintLayout) and the button focused first. */
public final class CursorMenuBinding {
    public final View root;
    public final View firstButton;

    public CursorMenuBinding(View root, View firstButton) {
        this.root = root;
        this.firstButton = firstButton;
    }
}
