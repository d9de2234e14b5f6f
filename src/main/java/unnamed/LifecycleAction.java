/*
 * Subclasses implement execute; onSetup is an optional hook that does nothing by default.
 */
package unnamed;

public abstract class LifecycleAction {

    public void onSetup() {
    }

    public abstract void execute();
}
