/*
 * Function type taking three untyped arguments and returning an untyped result.
 */
package unnamed;

public interface TriFunction extends Function {
        Object apply(Object p1, Object p2, Object p3);
    }
