/*
 * Names a metrics log session and, from API 31 on, keeps a holder whose session id starts as
 * LOG_SESSION_ID_NONE. Below API 31 the holder is null.
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.os.Build;

public final class MetricsSessionId {
    public static final MetricsSessionId PRELOAD;
    public final SessionHolder holder;
    public final String name;

    static {
        // This unnamed instance is built and then discarded; only PRELOAD is kept.
        new MetricsSessionId("");
        PRELOAD = new MetricsSessionId("preload");
    }

    public MetricsSessionId(String name) {
        this.name = name;
        SessionHolder sessionHolder;
        if (Build.VERSION.SDK_INT >= 31) {
            sessionHolder = new SessionHolder();
            sessionHolder.sessionId = LogSessionId.LOG_SESSION_ID_NONE;
        } else {
            sessionHolder = null;
        }
        this.holder = sessionHolder;
    }

    public final synchronized LogSessionId getSessionId() {
        SessionHolder sessionHolder;
        sessionHolder = this.holder;
        // getClass acts as a null check, so below API 31 this throws NullPointerException.
        sessionHolder.getClass();
        return sessionHolder.sessionId;
    }
}
