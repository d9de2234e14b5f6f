package unnamed;

/** Base class of strategies; it declares no members, subclasses add what they need. */
public abstract class StrategyBase {
}
