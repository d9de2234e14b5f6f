/*
 * Creates threads for one of two uses chosen by the type byte. Type 0 makes daemon threads named
 * from a prefix plus a shared increasing counter. Any other value makes a thread with one fixed
 * name and the default daemon setting.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final byte type;

    public NamedThreadFactory(byte b) {
        this.type = b;
    }

    @Override
    public final Thread newThread(Runnable obj) {
        switch (this.type) {
            case 0:
                int threadId = DnsRelay.threadCounter.incrementAndGet();
                Thread thread = new Thread(obj, PathUtils.numbered(threadId, "dns-relay-"));
                thread.setDaemon(true);
                return thread;
            default:
                return new Thread(obj, "ExoPlayer:AudioTrackReleaseThread");
        }
    }
}
