package unnamed;

import android.media.AudioTrack;

/** Polls an audio track's timestamps for its position tracker (like media3's AudioTimestampPoller); reports go to listener. */
public final class TimestampPoller {
    public final AudioTrack audioTrack;
    public final BookmarksFileSource listener;

    public TimestampPoller(AudioTrack audioTrack, BookmarksFileSource listener) {
        this.audioTrack = audioTrack;
        this.listener = listener;
    }
}
