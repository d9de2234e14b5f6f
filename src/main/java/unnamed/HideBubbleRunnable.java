package unnamed;

import android.view.View;

import com.sylador.tvwebbrowser.activity.main.view.VideoOsdView;

/** Delayed OSD work chosen by kind; kind 14 hides the OSD's scrub bubble. */
public final class HideBubbleRunnable implements Runnable {
    public final byte kind;
    public final Object target;

    public HideBubbleRunnable(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        VideoOsdView osd = (VideoOsdView) this.target;
        ((View) osd.views.bubble).setVisibility(View.GONE);
    }
}
