/*
 * Applies a stored boolean to the ViewportController given to invoke; action 0 sets dynamic
 * resize, and any other action sets locked scale.
 */
package unnamed;

public final class FlagAction implements ListenerEvent {
    public final byte action;
    public final boolean enabled;

    public FlagAction(byte action, boolean enabled) {
        this.action = action;
        this.enabled = enabled;
    }

    @Override
    public final void invoke(Object obj) {
        byte b = this.action;
        boolean z = this.enabled;
        // The argument must be a ViewportController, otherwise the cast throws ClassCastException.
        ViewportController viewportController = (ViewportController) obj;
        switch (b) {
            case 0:
                viewportController.setDynamicResize(z);
                return;
            default:
                viewportController.setLockedScale(z);
                return;
        }
    }
}
