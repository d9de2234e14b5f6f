/*
 * An abstract subtype of BaseCoroutine that adds no members of its own.
 */
package unnamed;

public abstract class AbstractCoroutineBase extends BaseCoroutine {}
