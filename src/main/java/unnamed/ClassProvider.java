/*
 * Contract for an object that reports a Class through getType.
 */
package unnamed;

public interface ClassProvider {
    Class getType();
}
