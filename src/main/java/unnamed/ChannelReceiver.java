/*
 * Receive side of a channel: iterate through a ReceiveCursor, or cancel with a cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface ChannelReceiver extends Mapper {
    public final static ChannelDefaults EMPTY = ChannelDefaults.INSTANCE;
    ReceiveCursor iterator();
    void cancel(CancellationException cause);
}
