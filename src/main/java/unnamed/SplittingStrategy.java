/*
 * Single-method contract that returns an iterator, given a CharSequenceSource and a CharSequence.
 */
package unnamed;

import java.util.Iterator;

public interface SplittingStrategy {
    Iterator iterate(CharSequenceSource charSequenceSource, CharSequence charSequence);
}
