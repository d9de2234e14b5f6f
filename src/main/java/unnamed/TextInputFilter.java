/*
 * Contract for a text filter that exposes a value and decides whether a range of text is accepted
 * for a match state.
 */
package unnamed;

public interface TextInputFilter {
    Object getValue();

    boolean accept(CharSequence text, int start, int end, MatchState target);
}
