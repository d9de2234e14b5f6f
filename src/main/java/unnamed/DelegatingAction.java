package unnamed;

/**
 * A one-argument action on a database helper. kind 18: the argument is one of the database's
 * DatabaseListeners; it is told the configuration the helper (a BrowserUiHelper built from a
 * DatabaseConfig) opens the database with.
 */
public final class DelegatingAction {
    public final Object target;
    public final byte kind;

    public DelegatingAction(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    public final Object invoke(Object arg) {
        if (this.kind == 18) {
            ((DatabaseListener) arg).onConfigure((DatabaseConfig) ((BrowserUiHelper) this.target).context);
            return kotlin.Unit.INSTANCE;
        }
        throw new IllegalStateException("No action of kind " + this.kind);
    }
}
