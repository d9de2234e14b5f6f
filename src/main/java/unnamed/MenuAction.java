package unnamed;

import com.sylador.tvwebbrowser.activity.main.view.PlayerPanelView;
import com.sylador.tvwebbrowser.activity.main.view.PlayerScreenView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Action of a menu row, run as a Clock function: a player menu row that opens the page of
 * its options (GroupSnapshot label/selected pairs); each option is a PlayerScreenSelectAction, which
 * reports its position to onSelect and rebuilds the player menu with focus back on the row at index.
 * The phone menu sheet's rows are the subclass MenuItemListener.
 */
public class MenuAction implements Clock {
    public final PlayerScreenView screen;
    public final String title;
    public final List options;
    public final ResultCallback onSelect;
    /** Position of the opening row in the player menu. */
    public final int index;

    public MenuAction(PlayerScreenView screen, String title, List options, ResultCallback onSelect, int index) {
        this.screen = screen;
        this.title = title;
        this.options = options;
        this.onSelect = onSelect;
        this.index = index;
    }

    /** For rows whose subclass overrides now(). */
    protected MenuAction() {
        this.screen = null;
        this.title = null;
        this.options = null;
        this.onSelect = null;
        this.index = -1;
    }

    @Override
    public Object now() {
        PlayerPanelView panel = (PlayerPanelView) this.screen.views.vPanel;
        // The selected option is checked and gets focus; without one the first row does.
        ArrayList items = new ArrayList<>(this.options.size());
        int focus = 0;
        for (int i = 0; i < this.options.size(); i++) {
            GroupSnapshot pair = (GroupSnapshot) this.options.get(i);
            boolean selected = (Boolean) pair.second;
            if (selected) {
                focus = i;
            }
            // 156: no subtitle, hint or footer, not pinned.
            items.add(new PromptConfig(null, (String) pair.first, null, null, null, selected, false,
                    new PlayerScreenSelectAction(this.onSelect, i, this.screen, this.index)::invoke, 156));
        }
        // The page keeps the close hint of the menu it opens from.
        ArrayList menuStack = panel.menuStack;
        String closeHint = menuStack.isEmpty() ? null : ((PlayerMenu) menuStack.get(menuStack.size() - 1)).closeHint;
        PlayerMenu page = new PlayerMenu(null, this.title, items, closeHint, focus);
        // Pushed on the stack so Back returns to the menu that opened it.
        menuStack.add(page);
        panel.show(page);
        return Unit.INSTANCE;
    }
}
