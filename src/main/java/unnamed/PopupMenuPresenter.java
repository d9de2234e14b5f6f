package unnamed;

/** Shows a menu in a popup and tells its callback when the menu closes or opens a submenu. */
public class PopupMenuPresenter {
    public MenuModel menu;
    public MenuPresenterCallback callback;

    public PopupMenuPresenter(MenuModel menu) {
        this.menu = menu;
    }

    public void setCallback(MenuPresenterCallback callback) {
        this.callback = callback;
    }
}
