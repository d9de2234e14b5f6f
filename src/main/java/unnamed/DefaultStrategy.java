/*
 * Concrete StrategyBase that adds nothing, so it behaves exactly like its base.
 */
package unnamed;

public final class DefaultStrategy extends StrategyBase {
}
