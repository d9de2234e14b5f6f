/*
 * Adapts a char test to the object filter contract by unboxing each Character argument before
 * testing it.
 */
package unnamed;

public abstract class CharPredicate implements ObjectFilter {
    public boolean matchesChar(char c) {
        return false;
    }

    @Override
    public final boolean apply(Object obj) {
        return matchesChar(((Character) obj).charValue());
    }
}
