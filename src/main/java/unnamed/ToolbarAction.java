/*
 * Deferred toolbar action: kind 0 collapses the expanded action view, and any other kind opens the
 * overflow menu.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarAction implements Runnable {

    /**
     * Any value other than 0 selects the overflow menu.
     */
    public final byte kind;

    public final Toolbar toolbar;

    public ToolbarAction(Toolbar toolbar, byte b) {
        this.kind = b;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.toolbar.collapseActionView();
                return;
            default:
                this.toolbar.showOverflowMenu();
                return;
        }
    }
}
