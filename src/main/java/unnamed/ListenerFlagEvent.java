package unnamed;

import androidx.media3.common.Player;

/** A player event with a flag for each Player.Listener; kind 0: shuffle mode changed. */
public final class ListenerFlagEvent implements ListenerEvent, ValueCallback {
    public final byte kind;
    public final boolean flag;

    public ListenerFlagEvent(byte kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void invoke(Object listener) {
        ((Player.Listener) listener).onShuffleModeEnabledChanged(this.flag);
    }
}
