package unnamed;

import java.util.List;

/**
 * One page of the player's menu panel: hint line, title, rows (PromptConfig items), the close hint,
 * and the row that gets focus when the page is shown.
 */
public final class PlayerMenu {
    public final String hint;
    public final String title;
    public final List items;
    public final String closeHint;
    public final int focusIndex;

    public PlayerMenu(String hint, String title, List items, String closeHint, int focusIndex) {
        this.hint = hint;
        this.title = title;
        this.items = items;
        this.closeHint = closeHint;
        this.focusIndex = focusIndex;
    }
}
