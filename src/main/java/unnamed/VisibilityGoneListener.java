/*
 * Animation listener that sets the host's container to GONE when the animation ends; start and
 * repeat only check their argument for null.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

public final class VisibilityGoneListener implements Animation.AnimationListener {
    public final PlaybackViewHolder host;

    public VisibilityGoneListener(PlaybackViewHolder host) {
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // getClass throws NullPointerException for a null animation before the container is
        // hidden.
        animation.getClass();
        this.host.visibilityLayout.container.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        animation.getClass();
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        animation.getClass();
    }
}
