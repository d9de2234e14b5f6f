package unnamed;

import android.media.AudioTrack;

/** An audio track playing in offload mode, with the listener told about its buffer state. */
public final class OffloadTrack {
    public final AudioTrack audioTrack;
    public final Listener listener;

    public OffloadTrack(AudioTrack audioTrack, Listener listener) {
        this.audioTrack = audioTrack;
        this.listener = listener;
    }

    /** Told when the offloaded buffer runs low or is full. */
    public interface Listener {
        void onOffloadBufferEmptying();

        void onOffloadBufferFull();
    }
}
