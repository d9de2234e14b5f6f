package unnamed;

/**
 * Holds actions to run later: pendingAction runs once from a posted task and is then cleared;
 * fallbackAction runs when a confirmation is declined during a reset.
 */
public class ActionHolder {
    public Runnable pendingAction;
    public Runnable fallbackAction;

    public ActionHolder() {
    }

    public ActionHolder(Runnable fallbackAction) {
        this.fallbackAction = fallbackAction;
    }
}
