/*
 * Function variant that adds a two-argument combine returning one object.
 */
package unnamed;

public interface CoroutineFunction extends Function {
    Object combine(Object first, Object second);
}
