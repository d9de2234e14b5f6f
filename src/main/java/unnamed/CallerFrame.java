/*
 * Declares one method returning another CallerFrame, so instances can be followed as a chain.
 */
package unnamed;

public interface CallerFrame {
    public abstract CallerFrame getCallerFrame();
}
