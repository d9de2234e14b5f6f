package unnamed;

import android.os.Build;
import android.os.Trace;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Reflective access to hidden android.os.Trace methods before API 29; on newer levels the public
 * API is used and the fields stay unset.
 */
public final class TraceHelper {
    /** Trace.TRACE_TAG_APP, or 0 when unavailable. */
    public static final long traceTagApp;
    /** Trace.isTagEnabled(long), or null when unavailable. */
    public static final Method traceMethod;

    static {
        long tag = 0;
        Method method = null;
        if (Build.VERSION.SDK_INT < 29) {
            try {
                tag = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                method = Trace.class.getMethod("isTagEnabled", long.class);
            } catch (Exception e) {
                Log.i("TraceCompat", "Unable to initialize via reflection.", e);
            }
        }
        traceTagApp = tag;
        traceMethod = method;
    }

    private TraceHelper() {
    }

    /** Whether app tracing is on. */
    public static boolean isEnabled() {
        if (Build.VERSION.SDK_INT >= 29) {
            return Trace.isEnabled();
        }
        try {
            return traceMethod != null && (Boolean) traceMethod.invoke(null, traceTagApp);
        } catch (Exception e) {
            Log.v("TraceCompat", "Unable to invoke isTagEnabled() via reflection.");
            return false;
        }
    }
}
