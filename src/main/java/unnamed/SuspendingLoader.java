package unnamed;

import android.content.Context;

/** Loads in a suspending call: load returns the result, or the suspended marker and later resumes the continuation. */
public interface SuspendingLoader {
    Object load(Context context, Continuation2 continuation);
}
