/*
 * Abstract IoDispatcher subclass that only adds DEFAULT_FLAGS, a constant set to zero.
 */
package unnamed;

public abstract class ConstantsBase extends IoDispatcher {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
