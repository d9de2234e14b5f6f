/*
 * Holds a boolean value through AbstractBooleanItem and marks it as Flaggable.
 */
package unnamed;

public final class BooleanSwitch extends AbstractBooleanItem implements Flaggable {
    public BooleanSwitch(boolean value) {
        super(value);
    }
}
