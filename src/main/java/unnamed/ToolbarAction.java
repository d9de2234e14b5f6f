package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarAction implements Runnable {

    public final byte kind;

    public final Toolbar toolbar;

    public ToolbarAction(Toolbar toolbar, byte b) {
        this.kind = b;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        MenuItemImpl menuItemImpl;
        switch (this.kind) {
            case 0:
                ExpandedPresenter expandedPresenter = this.toolbar.Q;
                // A missing presenter or a missing expanded item leaves nothing to collapse.
                if (expandedPresenter == null) {
                    menuItemImpl = null;
                } else {
                    menuItemImpl = expandedPresenter.expandedItem;
                }
                if (menuItemImpl != null) {
                    menuItemImpl.collapseActionView();
                }
                return;
            default:
                this.toolbar.m();
                return;
        }
    }
}
