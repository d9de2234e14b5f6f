/*
 * Supplies a Delegate through its single getter.
 */
package unnamed;

public interface DelegateProvider {
    Delegate getDelegate();
}
