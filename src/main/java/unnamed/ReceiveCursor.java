package unnamed;

/** Cursor over the elements a channel receives; returned by ChannelReceiver.iterator. */
public interface ReceiveCursor {
}
