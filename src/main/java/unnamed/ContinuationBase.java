/*
 * Abstract subtype of AbstractCoroutineBase that adds no members of its own.
 */
package unnamed;

public abstract class ContinuationBase extends AbstractCoroutineBase {}
