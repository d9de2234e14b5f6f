package unnamed;

import android.view.View;

/** Listener a ViewAnimator reports its animations to; while none is set no update listener is attached. */
public interface AnimationListener {
    /** The first of the animator's views started; view is null when the animator stands for several. */
    void onAnimationStart(View view);

    /** The last of the animator's views ended. */
    void onAnimationEnd(View view);
}
