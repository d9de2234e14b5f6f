package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.media3.common.util.ConditionVariable;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * The internal part of a PlayerEngine (like media3's ExoPlayerImplInternal): the wrapped ExoPlayer
 * with the thread it plays on (its playbackLooper). Messages to it go through handler; message 7
 * releases the ExoPlayer and then opens the ConditionVariable it carries. released is set once the release is
 * sent.
 */
public final class PlayerEngineInternal implements Handler.Callback {
    /** Releases the ExoPlayer; obj is a ConditionVariable opened when it is done. */
    public static final int MSG_RELEASE = 7;

    public final ExoPlayer player;
    /** The looper of the ExoPlayer's playback thread. */
    public final Looper playbackLooper;
    /** Takes the messages, on the ExoPlayer's application thread (the only one it may be released on). */
    public final HandlerWrapper handler;
    public boolean released;

    public PlayerEngineInternal(ExoPlayer player) {
        this.player = player;
        this.playbackLooper = player.getPlaybackLooper();
        this.handler = new HandlerWrapper(new Handler(player.getApplicationLooper(), this));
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
