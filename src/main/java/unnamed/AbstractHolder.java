/*
 * Abstract type that declares no members of its own and inherits everything from AppUtils.
 */
package unnamed;

public abstract class AbstractHolder extends AppUtils {}
