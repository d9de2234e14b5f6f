/*
 * Single-method interface that exposes a StrategyBase through getView.
 */
package unnamed;

public interface ViewHolderProvider {
    StrategyBase getView();
}
