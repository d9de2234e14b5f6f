/*
 * Frame layout that records whether a touch gesture is in progress and when the last one ended,
 * without changing how events are delivered.
 */
package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public final class TouchTrackingFrameLayout extends FrameLayout {
   public boolean touching;
   public long lastTouchUptime;

   public TouchTrackingFrameLayout(Context context) {
      this(context, null);
   }

   public TouchTrackingFrameLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   /**
    * ACTION_DOWN sets touching. ACTION_UP and ACTION_CANCEL clear it and store the uptime in
    * milliseconds, so a canceled gesture also counts as an end. Other actions only pass through.
    */
   @Override
   public final boolean dispatchTouchEvent(MotionEvent event) {
      switch(event.getActionMasked()) {
      case 0:
         this.touching = true;
         break;
      case 1:
      case 3:
         this.touching = false;
         this.lastTouchUptime = SystemClock.uptimeMillis();
         break;
      }

      return super.dispatchTouchEvent(event);
   }
}
