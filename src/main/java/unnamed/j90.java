package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.media3.common.util.ConditionVariable;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * The internal part of a PlayerEngine (like media3's ExoPlayerImplInternal): the wrapped ExoPlayer
 * with the thread it plays on (n, its playback looper). Messages to it go through l; message 7
 * releases the ExoPlayer and then opens the ConditionVariable it carries. L is set once the release is sent.
 */
public final class j90 implements Handler.Callback {
    /** Releases the ExoPlayer; obj is a ConditionVariable opened when it is done. */
    public static final int MSG_RELEASE = 7;

    public final ExoPlayer player;
    /** The looper of the ExoPlayer's playback thread. */
    public final Looper n;
    /** Takes the messages, on the ExoPlayer's application thread (the only one it may be released on). */
    public final ou1 l;
    public boolean L;

    public j90(ExoPlayer player) {
        this.player = player;
        this.n = player.getPlaybackLooper();
        this.l = new ou1(new Handler(player.getApplicationLooper(), this));
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what == MSG_RELEASE) {
            // The ExoPlayer stops its playback thread and waits for it before returning.
            this.player.release();
            ((ConditionVariable) msg.obj).open();
            return true;
        }
        return false;
    }
}
