package unnamed;

/**
 * Navigation state of the phone settings view: the sub-screen open (null at the top level of
 * categories), whether an update is running, and the refresh/restore requests left to apply.
 */
public final class SettingsNavigator {
    /** Shows the current state; it reads currentScreen and the pending flags. */
    private final Runnable renderer;
    public Page currentScreen;
    /** True while an update runs; requests made meanwhile wait as pending flags. */
    public boolean busy;
    /** The scroll position must be restored on the next render. */
    public boolean pendingRestore;
    /** The rows must be rebuilt from the stored settings on the next render. */
    public boolean pendingRefresh;

    /** The settings' data that the settings actions (SettingsToggleAction) change. */
    public final SettingsRepository repository = AppGlobals.getDefaultComponent().getRepository();
    /** Where the settings actions launch their work: the app scope. */
    public final TaskScope scope = AppGlobals.getDefaultComponent().scope;

    public SettingsNavigator(Runnable renderer) {
        this.renderer = renderer;
    }

    /** Rebuilds the rows, e.g. after an action changed a setting they show. */
    public final void refresh() {
        this.pendingRefresh = true;
        if (!busy) {
            applyPending();
        }
    }

    /** Renders the current state, then clears the requests it applied. */
    public final void applyPending() {
        renderer.run();
        this.pendingRestore = false;
        this.pendingRefresh = false;
    }

    /** The view hides: the next opening starts at the top level with nothing pending. */
    public final void close() {
        this.currentScreen = null;
        this.busy = false;
        this.pendingRestore = false;
        this.pendingRefresh = false;
    }
}
