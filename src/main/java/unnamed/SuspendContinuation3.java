/*
 * Keeps the suspended locals of open and, on resumption, stores the result and re-enters open with
 * this object.
 */
package unnamed;

import android.app.Activity;

/** Continuation state for {@link SitePanelBinding#open}. */
public final class SuspendContinuation3 extends Continuation2 {
  public final SitePanelBinding owner;
  public FilterAdapter session;
  public PanelDialog helper;
  public BooleanHolder controller;
  public Activity activity;
  public int label;

  public SuspendContinuation3(SitePanelBinding owner, Continuation2 completion) {
    super(completion);
    this.owner = owner;
  }
  
	public Object result;

	@Override
	public Object invokeSuspend(Object result) {
	  this.result = result;
	  // Setting the sign bit of label tells open that it is being resumed with this continuation
	  // rather than called fresh.
	  label |= Integer.MIN_VALUE;
	  return owner.open(null, null, this);
	}
  
}
