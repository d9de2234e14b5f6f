/*
 * Single runnable class whose run and toString branch on a kind byte. Each kind carries a
 * different pair of target and argument objects and does a different small job on the UI or worker
 * side. The jobs include swapping in a media route button, opening an overflow menu popup,
 * tracking or unregistering activity callbacks, stopping an activity by reflection, pushing home
 * page data into a web tab, committing a list diff, applying a typeface, finishing a swipe,
 * running a limited executor's task queue, delivering values and events, and showing a tab. Kinds
 * 9 and 10 may re-post or re-dispatch this same instance.
 */
package unnamed;

import android.app.Application;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.view.PhoneTabSwitcher;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SwitchRunnable implements Runnable {
    public final byte kind;
    public final Object target;
    /**
     * Not final, because kind 10 replaces it with each next task taken from the executor.
     */
    public Object argument;

    /**
     * Builds the swipe-recovery variant (kind 9); the int parameter is not stored.
     */
    public SwitchRunnable(DragSwipeHelper helper, SwipeRecovery recovery, int i) {
        this.kind = 9;
        this.target = helper;
        this.argument = recovery;
    }

    @Override
    public final void run() {
        int i = 0;
        switch (this.kind) {
            // Waits on the future for the real route button view. ExecutionException is unwrapped
            // to its cause before reaching onLoadError, and any other throwable is passed on as
            // is.
            case 0: {
                BrowserServices callback = (BrowserServices) this.target;
                PendingFuture future = (PendingFuture) this.argument;
                Object result;
                try {
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    result = FutureUtils.getResult(future);
                } catch (ExecutionException e) {
                    callback.onLoadError(e.getCause());
                    return;
                } catch (Throwable th) {
                    callback.onLoadError(th);
                    return;
                }
                View view = (View) result;
                ViewGroup viewGroup = (ViewGroup) callback.second;
                View view2 = (View) callback.first;
                ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
                // The new button takes over the placeholder's layout params, so the placeholder
                // must have them.
                if (layoutParams == null) {
                    ErrorUtils.throwIllegalStateWithMessage("The media route button placeholder missing layout params.");
                    return;
                }
                view.setId(R.id.exo_media_route_button_placeholder);
                view.setLayoutParams(layoutParams);
                // The index is read before removal, so the button lands in the same slot the
                // placeholder held.
                int indexOfChild = viewGroup.indexOfChild(view2);
                viewGroup.removeView(view2);
                viewGroup.addView(view, indexOfChild);
                view.setVisibility(View.VISIBLE);
                ((MediaRouteOwner) callback.third).controller.attach(view, true);
                return;
            }
            // Tells the menu callback about the mode change, then shows the overflow popup only
            // while the menu view is attached to a window.
            case 1: {
                MenuPopup popup = (MenuPopup) this.argument;
                MenuPresenter presenter = (MenuPresenter) this.target;
                MenuModel menu = presenter.menu;
                if (menu != null) {
                    MenuCallback menuCallback = menu.callback;
                    if (menuCallback != null) {
                        menuCallback.onModeChanged(menu);
                    }
                }
                View menuView = (View) presenter.menuView;
                if (menuView != null && menuView.getWindowToken() != null) {
                    // If tryShow fails but an anchor exists, the popup is shown at offset 0,0
                    // instead. In either case the popup is recorded as the current overflow popup.
                    if (popup.tryShow()) {
                        presenter.overflowPopup = popup;
                    } else if (popup.anchorView != null) {
                        popup.show(0, 0, false, false);
                        presenter.overflowPopup = popup;
                    }
                }
                // Cleared in every path, so a later open can post a new runnable.
                presenter.postedOpenRunnable = null;
                return;
            }
            case 2:
                ((RecreationCallbacks) this.argument).currentActivity = this.target;
                return;
            case 3:
                ((Application) this.argument).unregisterActivityLifecycleCallbacks((RecreationCallbacks) this.target);
                return;
            // Stops the activity by reflection on the thread object. It prefers the method variant
            // with a reason string when present and otherwise uses the two-argument variant.
            case 4: {
                Object activity = this.target;
                Object thread = this.argument;
                try {
                    Method method = ActivityRestarter.performStopMethod3;
                    if (method != null) {
                        method.invoke(thread, activity, Boolean.FALSE, "AppCompat recreation");
                        return;
                    } else {
                        ActivityRestarter.performStopMethod2.invoke(thread, activity, Boolean.FALSE);
                        return;
                    }
                } catch (RuntimeException e2) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown; other runtime exceptions are dropped here.
                    if (e2.getClass() == RuntimeException.class && e2.getMessage() != null) {
                        String message = e2.getMessage();
                        if (message != null && message.startsWith("Unable to stop")) {
                            throw e2;
                        }
                        return;
                    }
                    return;
                } catch (Throwable th2) {
                    // Other throwables are logged and swallowed, so the recreation carries on.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th2);
                    return;
                }
            }
            // Runs the target callback with the tab's engine callback, but only while the tab
            // shows the home page.
            case 5: {
                WebTab tab = (WebTab) this.argument;
                EngineCallback engineCallback = tab.webEngine.getCallback$app();
                if (engineCallback != null && tab.isHomePage()) {
                    ((ResultCallback) this.target).invoke(engineCallback);
                }
                return;
            }
            case 6: {
                WebTab targetTab = (WebTab) this.target;
                WebTab sourceTab = (WebTab) this.argument;
                EngineCallback engineCallback = sourceTab.webEngine.getCallback$app();
                // Only applies when the source tab has an engine callback and is on the home page.
                if (engineCallback != null && sourceTab.isHomePage()) {
                    AppContext appContext = ResultKt.appContext;
                    if (appContext != null) {
                        // Collects the current home page links as JSON objects into one array.
                        JSONArray jsonArray = new JSONArray();
                        for (HomePageLink link : (List<HomePageLink>) ((ViewModelHolder) engineCallback.host.models).home.links.state.getValue()) {
                            jsonArray.put(link.toJsonObj());
                        }
                        String json = jsonArray.toString();
                        // Single quotes in the JSON text are turned into backslash-quote before
                        // the array is spliced into the script call.
                        String escapedJson = StringHelpers.replaceAll(json, "'", "\\'");
                        targetTab.webEngine.evaluateJavascript("renderLinks('" + appContext.getHomePageMode().name() + "', " + escapedJson + ")");
                        // The search engine URL and the current state value are quoted with
                        // JSONObject.quote, so each becomes a valid JavaScript string literal.
                        targetTab.webEngine.evaluateJavascript("applySearchEngine("
                                + JSONObject.quote(String.valueOf(appContext.getSearchEngineUrl())) + ", "
                                + JSONObject.quote(String.valueOf((String) appContext.searchEngineState.value)) + ")");
                        return;
                    }
                    // Reached only when no app context is set, which is an error.
                    ErrorUtils.throwIllegalStateWithMessage("AppContext is not initialized");
                    return;
                }
                return;
            }
            case 7: {
                DiffTask task = (DiffTask) this.target;
                ListDiffer differ = task.differ;
                // Commits only if no newer diff started since this task began; otherwise the
                // result is stale and is dropped.
                if (differ.generation == task.runGeneration) {
                    List newList = task.newList;
                    DiffOutcome outcome = (DiffOutcome) this.argument;
                    Runnable commitCallback = task.commitCallback;
                    // The previous read-only list is captured before the swap, so the change
                    // notification can report old and new lists.
                    List previousList = differ.readOnlyList;
                    differ.list = newList;
                    differ.readOnlyList = Collections.unmodifiableList(newList);
                    // The list is replaced first, so update dispatch and the change notification
                    // run against the new list.
                    outcome.dispatchUpdatesTo(differ.updateCallback);
                    differ.onCurrentListChanged(previousList, commitCallback);
                    return;
                }
                return;
            }
            case 8: {
                SitePanelBinding request = (SitePanelBinding) this.argument;
                Typeface typeface = (Typeface) this.target;
                // The typeface is applied only if a target is still set.
                TypefaceTarget typefaceTarget = (TypefaceTarget) request.typefaceTarget;
                if (typefaceTarget != null) {
                    typefaceTarget.applyTypeface(typeface);
                }
                return;
            }
            case 9: {
                SwipeRecovery recovery = (SwipeRecovery) this.argument;
                ListItemHolder viewHolder = recovery.viewHolder;
                DragSwipeHelper helper = (DragSwipeHelper) this.target;
                RecyclerView recyclerView = helper.recyclerView;
                // Abandons the swipe when the list is gone or detached, the recovery was
                // overridden, or the holder no longer has a position (-1).
                if (recyclerView == null || !recyclerView.isAttachedToWindow() || recovery.overridden || viewHolder.getBoundPosition() == -1) {
                    return;
                }
                RecyclerView.ItemAnimator itemAnimator = helper.recyclerView.getItemAnimator();
                // Finishes only when no item animation is running and every recovery animation has
                // ended. One unfinished animation breaks out and re-posts.
                if (itemAnimator == null || !itemAnimator.isRunning()) {
                    ArrayList animations = helper.recoverAnimations;
                    int size = animations.size();
                    while (true) {
                        if (i >= size) {
                            SwipeCallback swipeCallback = helper.callback;
                            byte callbackKind = swipeCallback.kind;
                            switch (callbackKind) {
                                // A callback of kind 0 takes no action when the swipe finishes.
                                case 0:
                                    return;
                                default:
                                    TabMenuItem tabMenuItem = ((TabViewHolder) viewHolder).tab;
                                    if (tabMenuItem != null) {
                                        TabSwitcherCallback callback = ((PhoneTabSwitcher) swipeCallback.owner).getCallback();
                                        if (callback != null) {
                                            ((BrowserUiBridge) callback).owner.tabs.close(tabMenuItem);
                                            return;
                                        }
                                        return;
                                    }
                                    return;
                            }
                        } else if (!((SwipeRecovery) animations.get(i)).ended) {
                            break;
                        } else {
                            i++;
                        }
                    }
                }
                // Tries again on a later frame until the animations settle.
                helper.recyclerView.post(this);
                return;
            }
            // Worker loop for a limited executor. It runs the current task, then takes the next
            // one until none is left.
            case 10:
                try {
                    while (true) {
                        try {
                            ((Runnable) this.argument).run();
                        } catch (Throwable th3) {
                            // A task's exception goes to the handler and the loop keeps going, so
                            // one failing task does not stop the worker.
                            CoroutineErrors.handleException(EmptyContext.EMPTY, th3);
                        }
                        // A null return means no task is left and the worker has been released, so
                        // the loop ends.
                        Runnable next = ((LimitedExecutor) this.target).nextTaskOrRelease();
                        if (next == null) {
                            return;
                        }
                        this.argument = next;
                        // After 16 tasks in a row, hand the worker back to the dispatcher if it asks for it.
                        if (++i >= 16) {
                            LimitedExecutor executor = (LimitedExecutor) this.target;
                            if (CoroutineRunner.needsDispatch(executor.dispatcher, executor)) {
                                LimitedExecutor sameExecutor = (LimitedExecutor) this.target;
                                CoroutineRunner.dispatch(sameExecutor.dispatcher, sameExecutor, this);
                                return;
                            }
                        }
                    }
                } catch (Throwable th4) {
                    LimitedExecutor executor = (LimitedExecutor) this.target;
                    synchronized (executor.workerLock) {
                        LimitedExecutor.runningWorkers.decrementAndGet(executor);
                    }
                    throw th4;
                }
            case 11:
                ((ValueConsumer) this.argument).accept(this.target);
                return;
            case 12:
                ((EventReceiver) this.target).handleEvent((QueuedEvent) this.argument);
                return;
            // Kind 13: shows the tab only while the panel is visible (0), nothing is busy or
            // pending, and the switcher's current page still maps to that same tab.
            default: {
                PlaybackViewHolder playbackViewHolder = (PlaybackViewHolder) this.target;
                TabMenuItem tabMenuItem2 = (TabMenuItem) this.argument;
                ScreenBinding binding = playbackViewHolder.binding;
                if (binding.panel.getVisibility() == 0 && !playbackViewHolder.busy && playbackViewHolder.pendingTab == null && CommonUtils.areEqual(playbackViewHolder.tabFor(binding.switcher.getCurrent()), tabMenuItem2)) {
                    playbackViewHolder.showTab(tabMenuItem2);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final String toString() {
        // Kind 0 describes itself through the helper's chained string builder with the callback
        // added as a value; every other kind uses the default Object form.
        switch (this.kind) {
            case 0: {
                BrowserServices helper = new BrowserServices(SwitchRunnable.class.getSimpleName(), (byte) 24);
                BrowserServices callback = (BrowserServices) this.target;
                ChainNode node = new ChainNode((byte) 6, false);
                ((ChainNode) helper.third).next = node;
                helper.third = node;
                node.value = callback;
                return helper.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Takes the argument first and the target second.
     */
    public SwitchRunnable(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.argument = obj;
        this.target = obj2;
    }

    /**
     * Builds kind 13; argument stays null in this form.
     */
    public SwitchRunnable(PlaybackViewHolder playbackViewHolder) {
        this.kind = 13;
        this.target = playbackViewHolder;
    }

    /**
     * Takes the target first and the argument second; the boolean is not stored.
     */
    public SwitchRunnable(byte b, Object obj, Object obj2, boolean z) {
        this.kind = b;
        this.target = obj;
        this.argument = obj2;
    }
}
