package unnamed;

import android.os.HandlerThread;

/** Makes the thread a codec adapter runs callbacks or queueing on (like media3's Supplier<HandlerThread>). */
public interface ThreadSupplier {
    HandlerThread get();
}
