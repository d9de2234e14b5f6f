package unnamed;

import android.content.Context;

/**
 * Loads what is stored under key in a suspend function: load returns the result, or the
 * suspension marker when it suspends and later resumes the continuation.
 */
public interface ContextLoader {
    Object load(Context context, String key, Continuation continuation);
}
