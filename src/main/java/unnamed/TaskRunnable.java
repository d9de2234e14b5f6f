/*
 * Runs one of many small deferred jobs, chosen by a type byte fixed at construction, on a single
 * target object that run casts to whatever that job needs. Two constructors fix types 20 and 21,
 * and the general constructor takes any type. A type without its own case falls to the default,
 * which hides a settings view. The jobs range from view updates and activity recreation to player
 * messaging, bandwidth-estimator resets and loading emoji font metadata. The target's class must
 * match the type, or run throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sylador.tvwebbrowser.activity.main.view.ActionBar;
import com.sylador.tvwebbrowser.activity.main.view.AddressEditText;
import com.sylador.tvwebbrowser.activity.main.view.PageVideoHintView;
import com.sylador.tvwebbrowser.activity.main.view.PhoneDownloadsView;
import com.sylador.tvwebbrowser.activity.main.view.PhoneHistoryView;
import com.sylador.tvwebbrowser.activity.main.view.PhoneSettingsView;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.Locale;

public final class TaskRunnable implements Runnable {
    public final byte type;
    public final Object target;

    /**
     * The int argument is not stored. Type 20 sends an analytics event through the engine.
     */
    public TaskRunnable(PlayerEngine engine, int i) {
        this.type = (byte) 20;
        this.target = engine;
    }

    /**
     * The engine is not stored; only the message is kept as the target.
     */
    public TaskRunnable(PlayerEngine engine, QueuedMessage message) {
        this.type = (byte) 21;
        this.target = message;
    }

    public TaskRunnable(Object obj, byte b) {
        this.type = b;
        this.target = obj;
    }

    /**
     * Fetches a font, builds a typeface and a metadata index from the memory-mapped font file, and
     * reports the outcome to the loader's callback. It returns early if the callback is already
     * cleared. Any failure, including a non-zero result code, is reported to onFailed instead.
     * cleanUp runs after either outcome.
     */
    private final void loadFontMetadata() {
        FontLoader fontLoader = (FontLoader) this.target;
        synchronized (fontLoader.lock) {
            if (fontLoader.callback == null) {
                return;
            }
        }
        try {
            FetchedFont font = fontLoader.fetchFont();
            int i = font.resultCode;
            if (i == 2) {
                Object obj = fontLoader.lock;
                synchronized (obj) {
                }
            }
            // Any result code other than 0, 2 included, becomes a failure reported through
            // onFailed.
            if (i != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + i + ")");
            }
            AssetIndex assetIndex;
            try {
                Method traceMethod = TraceHelper.traceMethod;
                // The trace sections are nested: the outer one covers building the typeface and
                // the inner one covers parsing. Each catch ends its own section before rethrowing,
                // so begin and end calls stay balanced on every path.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = fontLoader.context;
                FetchedFont[] fonts = {font};
                Typeface typeface = TypefaceCompat.platformImpl.createFromFontEntries(context, fonts, 0);
                MappedByteBuffer buffer = CoroutineUtils.mapFile(fontLoader.context, font.uri);

                // A missing buffer or typeface counts as a failure even though the fetch
                // succeeded.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }

                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    assetIndex = new AssetIndex(typeface, CoroutineRunner.parse(buffer));
                } catch (Throwable th2) {
                    Method traceMethod2 = TraceHelper.traceMethod;
                    Trace.endSection();
                    throw th2;
                }
                Trace.endSection();
            } catch (Throwable th) {
                Method traceMethod3 = TraceHelper.traceMethod;
                Trace.endSection();
                throw th;
            }
            Trace.endSection();
            // The callback is read again under the lock instead of reusing the first check, so a
            // callback cleared in the meantime gets no result.
            synchronized (fontLoader.lock) {
                FontLoader.LoaderCallback callback = fontLoader.callback;
                if (callback != null) {
                    callback.onLoaded(assetIndex);
                }
            }
            fontLoader.cleanUp();
        } catch (Throwable th3) {
            synchronized (fontLoader.lock) {
                FontLoader.LoaderCallback callback = fontLoader.callback;
                if (callback != null) {
                    callback.onFailed(th3);
                }
            }
            fontLoader.cleanUp();
        }
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Selects the whole address text only when the bar has focus, the user has not
                // edited it, and the text still equals the current URL.
                ActionBar actionBar = (ActionBar) this.target;
                if (actionBar.focused) {
                    if (!actionBar.userEdited && String.valueOf(((AddressEditText) actionBar.binding.addressEdit).getText()).equals(actionBar.currentUrl)) {
                        ((AddressEditText) actionBar.binding.addressEdit).selectAll();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Nothing happens if the activity is finishing. API 28 and above, API 26–27
                // without the relaunch method, no stop method, or a missing token or activity
                // thread all lead to a plain recreate. Otherwise lifecycle callbacks are
                // registered. On 26–27 the relaunch method is invoked reflectively, and below 26
                // recreate is called with the callbacks in place. Any exception ends in a plain
                // recreate.
                Activity activity = (Activity) this.target;
                if (!activity.isFinishing()) {
                    Handler handler = ActivityRestarter.mainHandler;
                    Method method = ActivityRestarter.relaunchMethod;
                    int i = Build.VERSION.SDK_INT;
                    if (i >= 28) {
                        activity.recreate();
                        return;
                    }
                    if ((i == 26 || i == 27) && method == null) {
                        activity.recreate();
                        return;
                    }
                    if (ActivityRestarter.performStopMethod3 == null && ActivityRestarter.performStopMethod2 == null) {
                        activity.recreate();
                        return;
                    }
                    try {
                        Object token = ActivityRestarter.tokenField.get(activity);
                        if (token == null) {
                            activity.recreate();
                            return;
                        }
                        Object activityThread = ActivityRestarter.activityThreadField.get(activity);
                        if (activityThread == null) {
                            activity.recreate();
                            return;
                        }
                        Application application = activity.getApplication();
                        RecreationCallbacks callbacks = new RecreationCallbacks(activity);
                        // The callbacks are registered before the relaunch. The SwitchRunnable
                        // with the application and callbacks is posted in finally, so it is queued
                        // whether or not the relaunch throws.
                        application.registerActivityLifecycleCallbacks(callbacks);
                        handler.post(new SwitchRunnable(callbacks, token, (byte) 2));
                        boolean z = true;
                        if (i != 26 && i != 27) {
                            z = false;
                        }
                        try {
                            if (z) {
                                // The argument list is fixed: the token plus constant nulls, 0 and
                                // false values. A mismatch with the reflected signature throws,
                                // and the outer catch turns that into a plain recreate.
                                method.invoke(activityThread, token, null, null, Integer.valueOf(0), Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                            } else {
                                activity.recreate();
                            }
                        } finally {
                            handler.post(new SwitchRunnable(application, callbacks, (byte) 3));
                        }
                        return;
                    } catch (Throwable th) {
                        // Any failure of the reflective path falls back to a plain recreate.
                        activity.recreate();
                    }
                }
                return;
            case 2:
                PendingTask.execute((PendingTask) this.target);
                return;
            case 3:
                // Counts down once per run under the trigger's lock; a released trigger is left as
                // it is. Reaching exactly 0 fires the trigger, and going below 0 records an
                // IllegalStateException as the error. Example: with pendingCount 2, the second run
                // fires and a third run sets the error.
                CountdownTrigger trigger = (CountdownTrigger) this.target;
                synchronized (trigger.lock) {
                    if (!trigger.released) {
                        long j = trigger.pendingCount - 1;
                        trigger.pendingCount = j;
                        if (j <= 0) {
                            if (j < 0) {
                                IllegalStateException exception = new IllegalStateException();
                                synchronized (trigger.lock) {
                                    trigger.error = exception;
                                }
                            } else {
                                trigger.fire();
                            }
                        }
                    }
                }
                return;
            case 4:
                // Unregisters the receiver held in the controller's sink from the controller's
                // context.
                BrowserRequestController historyFilter = (BrowserRequestController) this.target;
                ((Context) historyFilter.context).unregisterReceiver((NoisyAudioReceiver) historyFilter.sink);
                return;
            case 5:
                // The bus player is updated only while the owner's pendingReset flag is set.
                NoisyAudioReceiver stateReceiver = (NoisyAudioReceiver) this.target;
                if (stateReceiver.owner.pendingReset) {
                    stateReceiver.bus.player.update(3, false);
                    return;
                }
                return;
            case 6:
                ((ScheduledWork) this.target).perform();
                return;
            case 7:
                // getClass serves as a null check. The event is sent only when run executes on the
                // dispatcher's own thread, and is dropped otherwise.
                EventDispatcher eventDispatcher = (EventDispatcher) this.target;
                eventDispatcher.getClass();
                if (Thread.currentThread() == eventDispatcher.thread) {
                    eventDispatcher.sendEvent(-1, new EventAction((byte) 5));
                    return;
                }
                return;
            case 8:
                ((QueuedWork) this.target).process();
                return;
            case 9:
                ((DeferredUpdate) this.target).apply();
                return;
            case 10:
                ((Activity) this.target).invalidateOptionsMenu();
                return;
            case 11:
                // The action runs at most once because it is cleared afterwards. If it throws, it
                // stays set and will run again on the next call.
                ActionHolder actionHolder = (ActionHolder) this.target;
                Runnable runnable = actionHolder.pendingAction;
                if (runnable != null) {
                    runnable.run();
                    actionHolder.pendingAction = null;
                    return;
                }
                return;
            case 12:
                StartupTask.execute((StartupTask) this.target);
                return;
            case 13:
                ((SimpleTask) this.target).execute();
                return;
            case 14:
                AnalyticsDispatcher playbackAnalytics = (AnalyticsDispatcher) this.target;
                // The event is dispatched first, then the listeners' queued events are flushed.
                playbackAnalytics.dispatch(playbackAnalytics.currentEventTime(), 1028, new AnalyticsAction((byte) 9));
                playbackAnalytics.listeners.flushEvents();
                return;
            case 15:
                // Once idleTime reaches 300,000, the page is marked for reload and the counter
                // restarts at 0. Below that, nothing changes.
                IdleWatcher idleWatcher = (IdleWatcher) this.target;
                if (idleWatcher.idleTime >= 300000) {
                    ((PageState) idleWatcher.holder.value).reloadRequired = true;
                    idleWatcher.idleTime = 0L;
                    return;
                }
                return;
            case 16:
                ((Toggleable) this.target).setEnabled(false);
                return;
            case 17:
                // Sends message 10 to the engine only when the option is enabled, the platform is
                // API 32 or later, a display state exists and is active, and an engine is
                // attached.
                ScreenStateMonitor screenStateMonitor = (ScreenStateMonitor) this.target;
                if (screenStateMonitor.options.enabled && Build.VERSION.SDK_INT >= 32) {
                    DisplayState displayState = screenStateMonitor.displayState;
                    if (displayState != null && displayState.active) {
                        PlayerEngine engine = screenStateMonitor.engine;
                        if (engine != null) {
                            engine.handler.obtainMessage(10, null).sendToTarget();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 18:
                ((ViewRefresher) this.target).updater.dispatch();
                return;
            case 19:
                // Generates a new audio session id, where -1 becomes 0. If it differs from the
                // value seen on the current looper, it is stored as the worker value, posted to
                // the main handler if that thread is alive, and sent to the engine as message 40.
                // Example: a current value of 0 and a new id of 17 triggers all three; an equal id
                // does nothing.
                PlayerSession session = (PlayerSession) this.target;
                SharedState sharedState = session.sessionState;
                Context context3 = session.appContext;
                String str = PlatformUtil.deviceInfo;
                int generateAudioSessionId = MiscUtils.getAudioManager(context3).generateAudioSessionId();
                if (generateAudioSessionId == -1) {
                    generateAudioSessionId = 0;
                }
                sharedState.getClass();
                Looper looper = Looper.myLooper();
                Object currentValue;
                // The current value is read from whichever of the two handler loopers run is on.
                // On any other thread, checkState fails.
                if (looper == ((MessageHandler) sharedState.mainHandler).handler.getLooper()) {
                    currentValue = sharedState.mainValue;
                } else {
                    Checks.checkState(looper == ((MessageHandler) sharedState.workerHandler).handler.getLooper());
                    currentValue = sharedState.workerValue;
                }
                if (((Integer) currentValue).intValue() != generateAudioSessionId) {
                    Integer sessionId = Integer.valueOf(generateAudioSessionId);
                    sharedState.workerValue = sessionId;
                    ValueUpdate valueUpdate = new ValueUpdate(sharedState, sessionId, (byte) 0);
                    MessageHandler mainHandler = (MessageHandler) sharedState.mainHandler;
                    if (mainHandler.handler.getLooper().getThread().isAlive()) {
                        mainHandler.post(valueUpdate);
                    }
                    MessageHandler engineHandler = session.engine.handler;
                    PooledMessage pooledMessage = engineHandler.obtainIntMessage(40, generateAudioSessionId, 0);
                    Handler handler2 = engineHandler.handler;
                    Message message = pooledMessage.message;
                    message.getClass();
                    // Placed at the front of the queue, so the engine handles the new id before
                    // messages already waiting. The pooled wrapper is recycled only after the
                    // Message has been sent.
                    handler2.sendMessageAtFrontOfQueue(message);
                    pooledMessage.recycle();
                    return;
                }
                return;
            case 20:
                AnalyticsDispatcher analytics = ((PlayerEngine) this.target).analytics;
                analytics.dispatch(analytics.currentEventTime(), 1034, new EventAction((byte) 29));
                return;
            case 21:
                // Delivery runs inside try/finally, so the message is marked processed even when
                // delivery throws. A PlayerError is logged and rethrown as a RuntimeException.
                QueuedMessage queuedMessage = (QueuedMessage) this.target;
                try {
                    // Waits until no other thread holds the message's lock.
                    synchronized (queuedMessage) {
                    }
                    try {
                        queuedMessage.target.deliver(queuedMessage.type, queuedMessage.payload);
                    } finally {
                        queuedMessage.markAsProcessed(true);
                    }
                } catch (PlayerError e) {
                    EmptyArrays.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
                return;
            case 22:
                loadFontMetadata();
                return;
            case 23:
                ((UpdateScheduler) this.target).flushPending();
                return;
            case 24:
                // Completes inline only when notifyOnChange is set, the field still holds exactly
                // the last typed text, and the cursor sits at its end with nothing selected.
                // lastText is cleared first, so each typed text is handled once. The missing tail
                // of the suggestion is appended and selected. Example: typed "ab" with suggestion
                // "abcd" appends "cd" and selects 2 to 4. isSettingText is true only while the
                // append and selection run.
                AddressBarController autocomplete = (AddressBarController) this.target;
                String str2 = autocomplete.lastText;
                EditText editText = autocomplete.editText;
                if (str2 != null) {
                    autocomplete.lastText = null;
                    Editable text = editText.getText();
                    if (autocomplete.notifyOnChange && Checks.areEqual(text.toString(), str2) && editText.getSelectionStart() == str2.length() && editText.getSelectionEnd() == str2.length()) {
                        InlineCompletion suggestion = (InlineCompletion) autocomplete.onTextChanged.invoke(str2);
                        if (suggestion != null) {
                            String str3 = suggestion.text;
                            if (StringExtensions.startsWith(str3, str2, false)) {
                                autocomplete.suggestion = suggestion;
                                // A suggestion of equal length is stored, but nothing is appended.
                                if (str3.length() != str2.length()) {
                                    autocomplete.isSettingText = true;
                                    try {
                                        text.append(str3, str2.length(), str3.length());
                                        editText.setSelection(str2.length(), str3.length());
                                        return;
                                    } finally {
                                        autocomplete.isSettingText = false;
                                    }
                                }
                                return;
                            }
                        }
                    }
                    return;
                }
                return;
            case 25:
                // Does nothing if the referenced listener is null. Under the estimator's lock, a
                // change is applied only when the estimator has no type yet or resets on network
                // change, and either the type differs or no country code is known. Types 0, 1 and
                // 8 record the new type but skip the reset.
                ListenerRegistration networkTypeTask = (ListenerRegistration) this.target;
                NetworkListener networkListener = (NetworkListener) networkTypeTask.listener.get();
                if (networkListener != null) {
                    int h = networkTypeTask.dispatcher.networkType;
                    BandwidthEstimator estimator = networkListener.estimator;
                    synchronized (estimator) {
                        int i3 = estimator.networkType;
                        if (i3 == 0 || estimator.resetOnNetworkChange) {
                            if (i3 != h || estimator.countryCode == null) {
                                estimator.networkType = h;
                                if (h != 1 && h != 0 && h != 8) {
                                    // The country code is resolved once: from the telephony
                                    // network country ISO when it is present and non-empty,
                                    // otherwise from the default locale. It is upper-cased either
                                    // way.
                                    if (estimator.countryCode == null) {
                                        String str4 = PlatformUtil.deviceInfo;
                                        Context context4 = estimator.context;
                                        String countryCode;
                                        TelephonyManager telephonyManager;
                                        String networkCountryIso;
                                        if (context4 != null
                                                && (telephonyManager = (TelephonyManager) context4.getSystemService("phone")) != null
                                                && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                            countryCode = MiscUtils.toUpperAscii(networkCountryIso);
                                        } else {
                                            countryCode = MiscUtils.toUpperAscii(Locale.getDefault().getCountry());
                                        }
                                        estimator.countryCode = countryCode;
                                    }
                                    // The estimate is reset to the initial value for the new type.
                                    // The time since the sample started (0 when no stream is
                                    // active) is reported with the bytes so far. Then the byte,
                                    // time and sample-window counters restart from now.
                                    estimator.bitrateEstimate = estimator.initialEstimate(h);
                                    estimator.clock.getClass();
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    estimator.notifySample(estimator.streamCount > 0 ? (int) (elapsedRealtime - estimator.sampleStartTime) : 0, estimator.sampleBytes, estimator.bitrateEstimate);
                                    estimator.sampleStartTime = elapsedRealtime;
                                    estimator.sampleBytes = 0L;
                                    estimator.totalBytes = 0L;
                                    estimator.totalElapsedTime = 0L;
                                    SampleWindow sampleWindow = estimator.percentile;
                                    sampleWindow.samples.clear();
                                    sampleWindow.sortOrder = -1;
                                    sampleWindow.nextIndex = 0;
                                    sampleWindow.totalWeight = 0;
                                }
                            }
                        }
                    }
                }
                return;
            case 26:
                // Cases 26 to 28 and the default each hide a view with GONE, so it takes no layout
                // space.
                PageVideoHintView pageVideoHintView = (PageVideoHintView) this.target;
                pageVideoHintView.setVisibility(View.GONE);
                return;
            case 27:
                PhoneDownloadsView phoneDownloadsView = (PhoneDownloadsView) this.target;
                int i5 = PhoneDownloadsView.INITIAL_STATE;
                phoneDownloadsView.setVisibility(View.GONE);
                return;
            case 28:
                PhoneHistoryView phoneHistoryView = (PhoneHistoryView) this.target;
                phoneHistoryView.setVisibility(View.GONE);
                return;
            // Every type without its own case ends here, so such a target must be a
            // PhoneSettingsView.
            default:
                PhoneSettingsView phoneSettingsView = (PhoneSettingsView) this.target;
                phoneSettingsView.setVisibility(View.GONE);
                return;
        }
    }
}
