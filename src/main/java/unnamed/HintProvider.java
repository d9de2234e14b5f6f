package unnamed;

import android.view.View;
import android.widget.TextView;

import com.sylador.tvwebbrowser.activity.main.view.PlayerScreenView;
import com.sylador.tvwebbrowser.activity.main.view.VideoOsdView;

/** Shows the player's hint lines on its OSD: the key hint at the bottom and the label at the top. */
public final class HintProvider {
    public final PlayerScreenView view;

    public HintProvider(PlayerScreenView view) {
        this.view = view;
    }

    /** A null text hides its line. */
    public final void show(String hint, String label) {
        VideoOsdBinding osd = ((VideoOsdView) this.view.views.vOsd).views;
        ((TextView) osd.hintText).setText(hint);
        ((View) osd.hint).setVisibility(hint == null ? View.GONE : View.VISIBLE);
        ((TextView) osd.upHintText).setText(label);
        ((View) osd.upHint).setVisibility(label == null ? View.GONE : View.VISIBLE);
    }

    /** Runs the task after delayMs on the player view, replacing an earlier post of it. */
    public final void postDelayed(Runnable task, long delayMs) {
        this.view.removeCallbacks(task);
        this.view.postDelayed(task, delayMs);
    }

    public final void cancel(Runnable task) {
        this.view.removeCallbacks(task);
    }
}
