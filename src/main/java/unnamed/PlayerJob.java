package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.common.Format;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.view.PlayerScreenView;
import com.sylador.tvwebbrowser.activity.main.view.VideoOsdView;

import java.util.Objects;

/**
 * The coroutine that follows the player while it is attached to the player view (kind 11). Every
 * half second, on the main thread, it publishes the player's state and shows it: the buffering
 * spinner, the error overlay, the video height in the caption; it starts the five-second watch of
 * the view; it sets the display mode for the video's frame rate. It ends when its job is no longer
 * active.
 */
public final class PlayerJob extends CoroutineImpl {
    /** How often the player is looked at, in milliseconds. */
    private static final long TICK_MS = 500;

    public final byte kind;
    public final PlayerScreenView view;

    public PlayerJob(PlayerScreenView view, Continuation completion, byte kind) {
        super(2, completion);
        this.kind = kind;
        this.view = view;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new PlayerJob(this.view, completion, this.kind);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Checks.throwOnFailure(result);
        Object job = getContext().get(UninitializedSentinel.jobKey);
        if (job instanceof JobBase && !((JobBase) job).isActive()) {
            return kotlin.Unit.INSTANCE;
        }
        Handler main = new Handler(Looper.getMainLooper());
        // The views are only touched on the main thread; a step that runs elsewhere moves there first.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            main.post(new Resume(this));
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        update();
        main.postDelayed(new Resume(this), TICK_MS);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    /** Publishes the player's state and shows it in the view. */
    private void update() {
        PlayerScreenView view = this.view;
        PlayerManager manager = view.playerManager;
        manager.publishState();
        PipState pip = (PipState) manager.playerState.state.getValue();
        PlaybackState playback = (PlaybackState) manager.playback.state.getValue();
        PlayerViews views = view.views;

        ((ProgressBar) views.pbBuffering).setVisibility(pip != null && pip.buffering ? View.VISIBLE : View.GONE);

        // An error opens the overlay once, with Back focused; it stays until hideMenuPanel.
        FrameLayout errorLayout = (FrameLayout) views.flError;
        if (pip != null && pip.error != null && errorLayout.getVisibility() != View.VISIBLE) {
            String message = ((Throwable) pip.error).getMessage();
            ((TextView) views.tvError).setText(message != null ? message : view.getContext().getString(R.string.w4_player_error));
            ((TextView) views.btnOtherApp).setVisibility(view.capabilities.restricted ? View.GONE : View.VISIBLE);
            view.saveFocus();
            errorLayout.setVisibility(View.VISIBLE);
            views.btnBack.requestFocus();
        }

        view.menuHint.setSession(playback);
        Integer height = playback != null ? playback.height : null;
        if (playback != null && !Objects.equals(view.videoHeight, height)) {
            view.videoHeight = height;
            ((VideoOsdView) views.vOsd).setCaptions(view.title, view.buildTitle(playback.media, height, view.details));
        }

        // With "match_frame_rate" on, the display takes a mode whose rate fits the video's frame rate, once it is known.
        Format video = manager.player != null ? manager.player.exoPlayer.getVideoFormat() : null;
        Float frameRate = video != null && video.frameRate > 0 && view.getContext().getSharedPreferences(
                view.getContext().getPackageName() + "_preferences", 0).getBoolean("match_frame_rate", false) ? Float.valueOf(video.frameRate) : null;
        if (!Objects.equals(view.historyFilter.sink, frameRate)) {
            view.historyFilter.sink = frameRate;
            view.historyFilter.selectRefreshMode();
        }

        HideTimerState hideTimer = view.hideTimer;
        if (!hideTimer.active) {
            hideTimer.start();
            view.scheduleAutoHide();
        }
    }

    /** Runs the next step of the job on the thread that posts it. */
    static final class Resume implements Runnable {
        final PlayerJob job;

        Resume(PlayerJob job) {
            this.job = job;
        }

        @Override
        public void run() {
            job.resumeWith(kotlin.Unit.INSTANCE);
        }
    }
}
