package unnamed;

import android.content.Context;

/** Holds a context for the objects that need one later (the parental control's pair, the permission handler's host). */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
