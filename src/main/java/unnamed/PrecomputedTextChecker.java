/*
 * Returns true only when the CharSequence is a PrecomputedText instance, and false for anything
 * else, including null.
 */
package unnamed;

import android.text.PrecomputedText;

public final class PrecomputedTextChecker extends SiteViewCompanion {
    @Override
    public final boolean accepts(CharSequence charSequence) {
        if (charSequence instanceof PrecomputedText) {
            return true;
        }
        return false;
    }

    public PrecomputedTextChecker(byte b) {
        super(b);
    }
}
