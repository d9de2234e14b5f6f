/*
 * Abstract base type marking its subclasses as Subscribable implementations.
 */
package unnamed;

public abstract class AbstractCompletable implements Subscribable {
}
