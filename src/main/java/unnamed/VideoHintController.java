/*
 * Decides when to show a hint over a page's video and schedules showing and hiding it on a
 * main-thread handler. refresh is the entry point: while no overlay is shown it posts showRunnable
 * after 3000 ms if canShowHint allows, and while one is shown it hides it once the state calls for
 * that. hide cancels a pending show, fades the hint view out or hides it at once, and disables the
 * back handler either immediately or through finishRunnable after the 400 ms fade. The three
 * HintTask runnables and the BackHandler are built around this instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashSet;

public final class VideoHintController {
   public PageState pageState;
   /**
    * True while showRunnable is posted, so refresh does not post it again while it is pending.
    */
   public boolean hintScheduled;
   public String pageUrl;
   /**
    * URLs for which the hint must not appear; canShowHint checks pageUrl against this set.
    */
   public final HashSet dismissedUrls = new HashSet();
   public final BackHandler hideTask;
   public boolean overlayShown;
   public boolean enabled = true;
   public final HintTask hideRunnable;
   public final HintTask showRunnable;
   public final MainScreen host;
   public TabInfo tab;
   /**
    * Hosts for which the hint is suppressed, matched against the current tab's host.
    */
   public final HashSet blockedHosts = new HashSet();
   public final HintTask finishRunnable;
   public final Handler handler = new Handler(Looper.getMainLooper());

   public VideoHintController(MainScreen host) {
      this.host = host;
      this.hideTask = new BackHandler(this, (byte)6);
      this.showRunnable = new HintTask(this, (byte)0);
      this.hideRunnable = new HintTask(this, (byte)1);
      this.finishRunnable = new HintTask(this, (byte)2);
   }

   public final boolean canShowHint() {
      String url = this.pageUrl;
      if (url != null) {
         PageState state = this.pageState;
         if (state != null) {
            TabInfo currentTab = this.tab;
            // Every condition must hold: url, page state and tab are present, enabled is false,
            // the url is not dismissed, the host is not blocked, and the page has a video that is
            // neither fullscreen nor ended.
            if (currentTab != null && !this.enabled && !this.dismissedUrls.contains(url) && !this.blockedHosts.contains(currentTab.host) && state.hasVideo && !state.fullscreen && !state.ended) {
               Double duration = state.duration;
               // When the page state reports no duration, the tab's stored duration is used.
               if (duration == null) {
                  duration = currentTab.videoDuration;
               }

               // videos known to be shorter than 60 get no hint
               if (duration == null || !(duration < 60.0D)) {
                  AppContext appContext = ResultKt.appContext;
                  if (appContext != null) {
                     // With a duration of 45 the hint is skipped; with 120 or an unknown duration
                     // the answer comes from the page_video_hint preference, which defaults to
                     // false.
                     return appContext.prefs.getBoolean("page_video_hint", false);
                  }

                  // If appContext is missing, Checks.fail is called and, should it return, the
                  // method falls through to false.
                  Checks.fail("AppContext is not initialized");
               }
            }
         }
      }

      return false;
   }

   public final void hide(boolean animate) {
      Handler handler = this.handler;
      // Any pending show is cancelled first, so a hint scheduled by refresh cannot appear after
      // hide.
      handler.removeCallbacks(this.showRunnable);
      this.hintScheduled = false;
      boolean shown = this.overlayShown;
      BackHandler backHandler = this.hideTask;
      // With no overlay on screen only the back handler may need turning off, and only for a hide
      // without animation.
      if (!shown) {
         if (!animate) {
            backHandler.setEnabled(false);
         }

      } else {
         this.overlayShown = false;
         handler.removeCallbacks(this.hideRunnable);
         View hintView = this.host.ui.binding.videoHintView;
         if (hintView.getVisibility() == 0) {
            hintView.animate().cancel();
            if (!animate) {
               hintView.setVisibility(View.GONE);
            } else {
               // The fade lasts 400 ms and runs a TaskRunnable on the view when it ends.
               hintView.animate().alpha(0.0F).setDuration(400L).withEndAction(new TaskRunnable(hintView, (byte)26)).start();
            }
         }

         HintTask finish = this.finishRunnable;
         if (animate) {
            // finishRunnable waits the same 400 ms as the fade; a hide without animation removes
            // it instead and disables the back handler at once.
            handler.postDelayed(finish, 400L);
         } else {
            handler.removeCallbacks(finish);
            backHandler.setEnabled(false);
         }
      }
   }

   public final void refresh() {
      // A shown overlay stays only while enabled is false, a tab is set and the page state is
      // missing or not ended; in any other case it is hidden without animation.
      if (this.overlayShown) {
         if (!this.enabled) {
            TabInfo currentTab = this.tab;
            if (currentTab != null) {
               PageState state = this.pageState;
               if (state == null || !state.ended) {
                  return;
               }
            }
         }

         this.hide(false);
      } else {
         // Once the hint is no longer allowed, any pending show is cancelled.
         if (!this.canShowHint()) {
            this.hintScheduled = false;
            this.handler.removeCallbacks(this.showRunnable);
         } else {
            if (!this.hintScheduled) {
               this.hintScheduled = true;
               // Each refresh within the 3000 ms window finds hintScheduled true and does not post
               // the runnable again.
               this.handler.postDelayed(this.showRunnable, 3000L);
            }

         }
      }
   }
}
