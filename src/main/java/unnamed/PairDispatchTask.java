/*
 * Deferred call that forwards an (int index, FourthKeyType id) pair and load data to the
 * dispatcher reached through the owner. Kind 0 reports an upstream discard, and any other kind
 * reports a downstream format change. The pair's first element must be an Integer and its second a
 * FourthKeyType, or the casts fail.
 */
package unnamed;

import android.util.Pair;

import java.util.Objects;

public final class PairDispatchTask implements Runnable {

    public final byte kind;

    public final DispatchOwner owner;

    public final Pair pair;

    public final MessageInfo loadData;

    public PairDispatchTask(DispatchOwner dispatchOwner, Pair pair, MessageInfo messageInfo, byte b) {
        this.kind = b;
        this.owner = dispatchOwner;
        this.pair = pair;
        this.loadData = messageInfo;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MessageQueue messageQueue = this.owner.outer.dispatcher;
                int index = (Integer) this.pair.first;
                FourthKeyType fourthKeyType = (FourthKeyType) this.pair.second;
                Objects.requireNonNull(fourthKeyType);
                messageQueue.onUpstreamDiscarded(index, fourthKeyType, this.loadData);
                return;
            }
            default:
                this.owner.outer.dispatcher.onDownstreamFormatChanged((Integer) this.pair.first, (FourthKeyType) this.pair.second, this.loadData);
                return;
        }
    }
}
