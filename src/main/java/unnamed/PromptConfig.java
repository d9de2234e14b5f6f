/*
 * Immutable settings for a prompt: a limit, title, subtitle, hint and footer, three flags and an
 * action.
 */
package unnamed;

public final class PromptConfig {
    public final Integer limit;
    public final String title;
    public final String subtitle;
    public final String hint;
    public final String footer;
    public final boolean checked;
    public final boolean showClose;
    public final boolean pinned;
    public final Clock action;

    // each set bit of defaults replaces the matching argument with its default value
    public PromptConfig(Integer limit, String title, String subtitle, String hint, String footer, boolean checked, boolean pinned, Clock action, int defaults) {
        this.limit = limit;
        this.title = title;
        this.subtitle = (defaults & 4) != 0 ? null : subtitle;
        this.hint = (defaults & 8) != 0 ? null : hint;
        this.footer = (defaults & 16) != 0 ? null : footer;
        // No argument feeds showClose: it is true unless bit 32 is set. For example, defaults 36
        // (4 | 32) nulls the subtitle and turns showClose off. Limit, title and action are never
        // defaulted.
        this.showClose = (defaults & 32) == 0;
        this.checked = (defaults & 64) != 0 ? false : checked;
        this.pinned = (defaults & 128) != 0 ? false : pinned;
        this.action = action;
    }
}
