package unnamed;

import android.media.metrics.LogSessionId;

/** Holds a platform object that only exists on newer APIs: a log session id, or a crypto info and its pattern. */
public final class SessionHolder {
    public LogSessionId sessionId;
    /** The crypto info whose pattern is set. */
    public Object primary;
    /** The pattern kept for reuse. */
    public Object secondary;
}
