package unnamed;

import android.content.Context;

/** Gives the check whether the browsing profile can be used by the app (see ProfileFeatureChecker). */
public final class TvChecker {
    /** The profile check for the given application context. */
    public final ProfileFeatureChecker forContext(Context context) {
        return new ProfileFeatureChecker(context);
    }
}
