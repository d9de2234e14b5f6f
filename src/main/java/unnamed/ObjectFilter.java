/*
 * Predicate over any object; apply returns true for accepted objects.
 */
package unnamed;

public interface ObjectFilter {
    boolean apply(Object object);
}
