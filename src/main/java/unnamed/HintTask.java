package unnamed;

import android.view.View;

/**
 * Timed step of the video hint, chosen by kind: 0 shows the hint, 1 fades it out, 2 finishes a
 * fade by disabling the hint's back handler.
 */
public final class HintTask implements Runnable {
    /** How long a shown hint stays before it fades out by itself. */
    public static final long VISIBLE_MS = 10000L;

    public final VideoHintController controller;
    public final byte kind;

    public HintTask(VideoHintController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void run() {
        VideoHintController c = this.controller;
        switch (this.kind) {
            case 0: {
                c.hintScheduled = false;
                // The page may have changed during the delay.
                if (c.overlayShown || !c.canShowHint()) {
                    return;
                }
                c.overlayShown = true;
                // A url gets the hint once.
                c.dismissedUrls.add(c.pageUrl);
                View hintView = c.host.ui.binding.videoHintView;
                hintView.animate().cancel();
                hintView.setAlpha(0.0f);
                hintView.setVisibility(View.VISIBLE);
                hintView.animate().alpha(1.0f).setDuration(400L).start();
                c.handler.removeCallbacks(c.finishRunnable);
                c.hideTask.setEnabled(true);
                c.handler.postDelayed(c.hideRunnable, VISIBLE_MS);
                return;
            }
            case 1:
                c.hide(true);
                return;
            default:
                c.hideTask.setEnabled(false);
                return;
        }
    }
}
