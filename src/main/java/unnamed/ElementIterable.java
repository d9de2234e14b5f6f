/*
 * Declares one method that returns an untyped Iterator over elements.
 */
package unnamed;

import java.util.Iterator;

public interface ElementIterable {
    Iterator iterator();
}
