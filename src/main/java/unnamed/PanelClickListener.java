package unnamed;

import android.view.View;

/**
 * Click listener picked by kind. Kind 0 is set on a PanelView itself: the panel fills its parent,
 * so a click that reaches it landed outside the panel's content, and it dismisses the panel.
 */
public final class PanelClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public PanelClickListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((PanelView) this.target).dismiss();
                return;
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
