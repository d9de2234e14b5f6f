/*
 * Action that reports its stored index to the callback, then asks the screen view for the menu at
 * menuIndex. If a menu comes back, it becomes the panel's only stacked menu and is shown, and Unit
 * is returned either way.
 */
package unnamed;

import com.sylador.tvwebbrowser.activity.main.view.PlayerPanelView;
import com.sylador.tvwebbrowser.activity.main.view.PlayerScreenView;

import java.util.ArrayList;
import java.util.Set;

import kotlin.Unit;

public final class PlayerScreenSelectAction implements Action {
    public final ResultCallback callback;
    public final int index;
    public final PlayerScreenView screen;
    public final int menuIndex;

    public PlayerScreenSelectAction(ResultCallback callback, int index, PlayerScreenView screenView, int menuIndex) {
        this.callback = callback;
        this.index = index;
        screen = screenView;
        this.menuIndex = menuIndex;
    }

    @Override
    public Object invoke() {
        Set keyCodes = PlayerScreenView.HANDLED_KEY_CODES;
        Integer selectedIndex = this.index;
        callback.invoke(selectedIndex);
        PlayerScreenView screen = this.screen;
        PlayerMenu screenSelectItem = screen.buildMenu(menuIndex);
        // A null menu skips the panel update, but the callback has already run by this point.
        if (screenSelectItem != null) {
            PlayerPanelView panel = (PlayerPanelView)screen.views.vPanel;
            ArrayList items = panel.menuStack;
            // Clearing before adding means earlier menus are dropped rather than stacked beneath
            // the new one.
            items.clear();
            items.add(screenSelectItem);
            panel.show(screenSelectItem);
        }
        return Unit.INSTANCE;
    }
}
