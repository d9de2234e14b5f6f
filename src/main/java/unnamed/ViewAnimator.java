/*
 * Runs a group of ViewAnimation targets as one unit. start gives each target the shared delay and,
 * where its view is still referenced, the interpolator and listener, then starts that view's
 * animator and marks the group running. cancel cancels every target. The running flag turns
 * repeated start or cancel calls into no-ops.
 */
package unnamed;

import android.view.View;
import android.view.animation.BaseInterpolator;

import java.util.ArrayList;
import java.util.Iterator;

public final class ViewAnimator {
  public boolean running;
  /**
   * A negative value leaves each target's own start delay unchanged.
   */
  public long startDelay = -1L;
  public BaseInterpolator interpolator;
  public AnimationListener listener;

  public final ArrayList<ViewAnimation> targets = new ArrayList();
  public final ViewAnimatorProxyListener updateListener = new ViewAnimatorProxyListener(this);

  public final void cancel() {
    if (!this.running) return;
    Iterator iterator = this.targets.iterator();
    while (iterator.hasNext()) ((ViewAnimation) iterator.next()).cancel();
    this.running = false;
  }

  public final void start() {
    if (this.running) return;
    Iterator targets = this.targets.iterator();
    while (targets.hasNext()) {
      ViewAnimation target = (ViewAnimation) targets.next();
      if (this.startDelay >= 0L) target.setStartDelay(this.startDelay);
      BaseInterpolator interpolator = this.interpolator;
      if (interpolator != null) {
        View view = (View) target.viewRef.get();
        if (view != null) view.animate().setInterpolator(interpolator);
      }
      if (this.listener != null) target.setListener(this.updateListener);
      View view = (View) target.viewRef.get();
      if (view != null) {
        view.animate().start();
      }
    }
    this.running = true;
  }
}
