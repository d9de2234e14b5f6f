package unnamed;

import java.util.ArrayList;

/**
 * A menu as its presenters show it: the presenters added to it, and the callback told when the
 * menu's presentation mode changes. Closing the menu closes it in every presenter.
 */
public class MenuModel {
    public MenuCallback callback;
    public final ArrayList<MenuPresenter> presenters = new ArrayList<>();
    public boolean closing;

    public void setCallback(MenuCallback callback) {
        this.callback = callback;
    }

    public void addPresenter(MenuPresenter presenter) {
        presenters.add(presenter);
        presenter.menu = this;
    }

    public void removePresenter(MenuPresenter presenter) {
        presenters.remove(presenter);
    }

    /** The menu at the top of a submenu chain; a plain menu is its own root. */
    public MenuModel getRootMenu() {
        return this;
    }

    /** Closes the menu in every presenter; a close while closing is ignored. */
    public final void close(boolean allMenusAreClosing) {
        if (closing) {
            return;
        }
        closing = true;
        try {
            for (MenuPresenter presenter : new ArrayList<>(presenters)) {
                presenter.onCloseMenu(this, allMenusAreClosing);
            }
        } finally {
            closing = false;
        }
    }
}
