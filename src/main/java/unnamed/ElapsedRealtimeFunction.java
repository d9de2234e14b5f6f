/*
 * Clock whose now returns SystemClock.elapsedRealtime, the milliseconds since boot including deep
 * sleep, boxed as a Long; ELAPSED_REALTIME is a shared instance carrying that method's owner, name
 * and signature.
 */
package unnamed;

import android.os.SystemClock;

public final class ElapsedRealtimeFunction extends MethodReferenceBase implements Clock {
    public static final ElapsedRealtimeFunction ELAPSED_REALTIME = new ElapsedRealtimeFunction(0, SystemClock.class, "elapsedRealtime", "elapsedRealtime()J", 0);

    public ElapsedRealtimeFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object now() {
        return SystemClock.elapsedRealtime();
    }
}
