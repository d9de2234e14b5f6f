/*
 * A Runnable holding one target object and a kind byte; run casts the target to the type that kind
 * expects and performs one small deferred UI or lifecycle step. The steps include hiding views,
 * entering picture-in-picture, player auto-hide, process lifecycle events, keyboard and focus
 * handling, releasing video surfaces, ending popup channels and closing blocked popups. Any kind
 * above 17 zooms the web view. A target of the wrong type makes run throw ClassCastException.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.media3.ui.PlayerView;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.PictureInPictureActivity;
import com.sylador.tvwebbrowser.activity.main.view.PhoneTabSwitcher;
import com.sylador.tvwebbrowser.activity.main.view.PlayerScreenView;
import com.sylador.tvwebbrowser.activity.main.view.VideoOsdView;
import com.sylador.tvwebbrowser.activity.main.view.VideosPanelView;

import java.util.AbstractCollection;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
    public final byte kind;
    public final Object target;

    public DispatchRunnable(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                PhoneTabSwitcher phoneTabSwitcher = (PhoneTabSwitcher) this.target;
                phoneTabSwitcher.setVisibility(View.GONE);
                return;
            case 1:
                PictureInPictureActivity pictureInPictureActivity = (PictureInPictureActivity) this.target;
                // Skipped while the activity is closing or its lifecycle is below RESUMED.
                if (pictureInPictureActivity.closing || pictureInPictureActivity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) < 0) {
                    return;
                }
                boolean entered = false;
                // With no player controller, buildPipParams gets null state. Any exception is
                // logged and counts as not entered, so onPipUnavailable runs as the fallback.
                try {
                    MediaPlayerController mediaPlayerController = pictureInPictureActivity.playerController;
                    entered = pictureInPictureActivity.enterPictureInPictureMode(pictureInPictureActivity.buildPipParams(mediaPlayerController == null ? null : (PipState) mediaPlayerController.playerState.state.getValue()));
                } catch (Exception e) {
                    Log.w("PictureInPictureActivity", "No picture-in-picture window", e);
                }
                if (entered) {
                    return;
                }
                pictureInPictureActivity.onPipUnavailable();
                return;
            case 2:
                CounterHolder counterHolder = (CounterHolder) this.target;
                counterHolder.count--;
                return;
            case 3:
                ((StateUpdater) this.target).update();
                return;
            case 4:
                PlayerScreenView playerScreenView = (PlayerScreenView) this.target;
                // Acts only while the player screen is showing. arm receives whether playback runs
                // and whether an error exists; false reschedules the auto-hide, true closes the
                // player with reason FAILED.
                if (playerScreenView.isShowing()) {
                    PipState pipState = (PipState) playerScreenView.playerManager.playerState.state.getValue();
                    boolean playing = pipState != null && pipState.playing;
                    boolean hasError = pipState != null && pipState.error != null;
                    if (!playerScreenView.hideTimer.arm(playing, hasError)) {
                        playerScreenView.scheduleAutoHide();
                        return;
                    } else {
                        playerScreenView.closePlayer(CloseReason.FAILED);
                        return;
                    }
                }
                return;
            case 5:
                ((PlayerView) this.target).invalidate();
                return;
            case 6:
                ProcessLifecycleTracker processLifecycleTracker = (ProcessLifecycleTracker) this.target;
                LifecycleStateMachine lifecycleRegistry = processLifecycleTracker.lifecycleRegistry;
                // With no started activities, pause is dispatched and isFirstStart set. Then, with
                // no created activities and that flag set, stop is dispatched and isResumed set to
                // true; both can happen in one run.
                if (processLifecycleTracker.startedActivities == 0) {
                    processLifecycleTracker.isFirstStart = true;
                    lifecycleRegistry.dispatchEvent(LifecycleEvent.ON_PAUSE);
                }
                if (processLifecycleTracker.createdCount == 0 && processLifecycleTracker.isFirstStart) {
                    lifecycleRegistry.dispatchEvent(LifecycleEvent.ON_STOP);
                    processLifecycleTracker.isResumed = true;
                    return;
                }
                return;
            case 7:
                ToggleableView toggleableView = (ToggleableView) this.target;
                // Only a checked view is unchecked, so setChecked(false) is not called when
                // nothing would change.
                if (!toggleableView.checked) {
                    return;
                }
                toggleableView.setChecked(false);
                return;
            case 8:
                EditText editText = ((ActionRow) this.target).editText;
                // Moves the cursor to the end of the text, but only while the field has focus.
                if (editText.isFocused()) {
                    editText.setSelection(editText.getText().length());
                    return;
                }
                return;
            case 9:
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            case 10:
                VideoSurfaceHolder videoSurfaceHolder = (VideoSurfaceHolder) this.target;
                Surface surface = videoSurfaceHolder.surface;
                // Every consumer's player drops its output surface before the texture and surface
                // are released, so no player keeps rendering into a released surface. The fields
                // are nulled afterwards, so a second run does nothing.
                if (surface != null) {
                    for (SurfaceConsumer consumer : (CopyOnWriteArrayList<SurfaceConsumer>) videoSurfaceHolder.consumers) {
                        consumer.player.setOutputSurface(null);
                    }
                }
                SurfaceTexture surfaceTexture = videoSurfaceHolder.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                videoSurfaceHolder.surfaceTexture = null;
                videoSurfaceHolder.surface = null;
                return;
            case 11:
                VsyncFrameListener vsyncCallback = (VsyncFrameListener) this.target;
                // Posts the listener back to its own choreographer so it runs again on the next
                // vsync.
                vsyncCallback.choreographer.postVsyncCallback(vsyncCallback);
                return;
            case 12:
                ((DeferredRunner) this.target).flush();
                return;
            case 13:
                VideoOsdView videoOsdView = (VideoOsdView) this.target;
                // Visibility 0 is View.VISIBLE, so the bubble is repositioned only while shown.
                if (((LinearLayout) videoOsdView.views.bubble).getVisibility() == 0) {
                    videoOsdView.updateBubblePosition();
                    return;
                }
                return;
            case 14:
                // Focus goes to the llMain view inside the list's first child; an empty list, or a
                // child without that view, leaves focus unchanged.
                View childAt = ((VideosPanelView) this.target).binding.list.getChildAt(0);
                if (childAt == null) {
                    return;
                }
                View findViewById = childAt.findViewById(R.id.llMain);
                if (findViewById == null) {
                    return;
                }
                findViewById.requestFocus();
                return;
            case 15:
                PopupManager.closeChannel((RequestChannel) this.target);
                return;
            case 16:
                PopupRequestOwner popupRequestOwner = (PopupRequestOwner) this.target;
                RequestChannel requestChannel = popupRequestOwner.request;
                // The channel leaves PopupManager's registry by id before the peer is told. The
                // message is {"end": id}, and a JSONException is rethrown unchecked.
                PopupManager.channels.remove(Integer.valueOf(requestChannel.id));
                JsMessageSender jsMessageSender = requestChannel.session;
                if (jsMessageSender != null) {
                    try {
                        PopupManager.notifyPeer(jsMessageSender, new JSONObject().put("end", requestChannel.id));
                    } catch (JSONException e) {
                        throw sneakyThrow(e);
                    }
                    return;
                }
                return;
            case 17:
                // Handles a blocked popup. If its tab is still listed, the opener, when also
                // listed, is selected before the popup tab is removed. The opener's blocked count
                // then rises by one, listeners are notified and a PopupBlockedEvent is posted. An
                // opener missing from the list counts as absent.
                EngineCallback iWebView = ((WebViewEngineAdapter) ((CallbackWebView) this.target).target).engine.getCallback$app();
                if (iWebView != null) {
                    BrowserRequestController browserRequestController = iWebView.controller;
                    Log.d("vj", "onPopupPageBlocked");
                    Repository repository = (Repository) browserRequestController.state;
                    AbstractCollection list = repository.tabs;
                    TabMenuItem tabMenuItem = (TabMenuItem) browserRequestController.context;
                    if (list.contains(tabMenuItem)) {
                        TabMenuItem openerTab = tabMenuItem.getOpenerTab();
                        if (openerTab == null || !list.contains(openerTab)) {
                            openerTab = null;
                        }
                        if (openerTab != null) {
                            repository.selectTab(openerTab);
                        }
                        repository.removeTab(tabMenuItem);
                        if (openerTab != null) {
                            openerTab.setBlockedPopups(openerTab.getBlockedPopups() + 1);
                        }
                        repository.notifyChanged();
                        repository.post(new PopupBlockedEvent(true));
                        return;
                    }
                    return;
                }
                return;
            default:
                ((ZoomScriptBridge) this.target).webView.zoomBy(0.02f);
                return;
        }
    }

    /** Rethrows a checked exception unchanged without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast checks nothing and the original throwable propagates;
        // callers write throw sneakyThrow(e) so the compiler accepts the statement.
        throw (T) thrown;
    }
}
