package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/** Source of request ids that rise in creation order across all requests. */
public final class RequestIdGenerator {
    private RequestIdGenerator() {
    }

    public static final AtomicLong counter = new AtomicLong();
}
