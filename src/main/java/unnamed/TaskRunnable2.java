/*
 * Runs one of several small deferred actions, chosen by the byte in kind and applied to the two
 * objects held in target and argument, so that one Runnable type can be posted to handlers, views
 * or executors for many unrelated jobs. The jobs include analytics dispatch, audio routing
 * updates, cursor and dialog UI, download completion, a download panel focus search, player
 * timeline masking, a local socket relay, network type detection, PIN checking, remote control
 * actions and surface swaps. Some branches create new instances of other kinds, such as 4 posting
 * 5 and 17 executing 18, so one event passes through two threads. Kinds 0 to 28 each have a
 * branch, and every other value falls to the default branch. Any throwable a branch raises leaves
 * run unchanged, even a checked one.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Surface;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.activity.main.view.CursorMenuView;
import com.sylador.tvwebbrowser.activity.main.view.DownloadsPanelView;
import com.sylador.tvwebbrowser.activity.main.view.PhoneFindBar;
import com.sylador.tvwebbrowser.service.downloads.DownloadService;
import com.sylador.tvwebbrowser.webengine.webview.WebViewWebEngine;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class TaskRunnable2 implements Runnable {
    /**
     * Selects the branch run takes: 0 to 28 each have their own case, and every other value
     * reaches the default case.
     */
    public final byte kind;
    /**
     * First operand, cast inside run to the type the chosen kind expects, so a wrong pairing of
     * kind and object fails with ClassCastException only when the task runs.
     */
    public final Object target;
    /**
     * Second operand, cast per kind like target; some kinds accept null here, such as kind 12,
     * where a null request only cancels the pending focus job.
     */
    public final Object argument;

    /**
     * General constructor; the caller must pair kind with objects of the types that kind's case
     * casts to, because nothing checks them before run.
     */
    public TaskRunnable2(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Always builds a kind 27 task, the remote control action, storing the action key as target
     * and the activity holder as argument.
     */
    public TaskRunnable2(AssetIndex index, SettingTarget target, ActivityHolder argument) {
        this.kind = 27;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // The whole switch sits in one try so that any Throwable, checked or not, reaches
        // sneakyThrow and is rethrown as is.
        try {
            switch (kind) {
                case 0:
                    Releaser releaser = (Releaser) target;
                    Runnable runnable = (Runnable) argument;
                    // The finally makes the releaser run even when the wrapped runnable throws, so
                    // the release is never skipped on failure.
                    try {
                        runnable.run();
                    } finally {
                        releaser.release();
                    }
                    break;
                case 1:
                    Context context = (Context) target;
                    Initializer initializer = (Initializer) argument;
                    // The audio manager is stored in a shared static field before the initializer
                    // runs, so init can use it.
                    MiscUtils.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    initializer.init();
                    break;
                case 2:
                    ConsumerOwner owner1 = (ConsumerOwner) target;
                    EventPayload payload = (EventPayload) argument;
                    SurfaceConsumer consumer = owner1.consumer;
                    String variant = MathUtils.TAG;
                    // Forwards the payload to the analytics dispatcher of the player owned by the
                    // consumer; no other state changes here.
                    consumer.player.analytics.dispatch(payload);
                    break;
                case 3:
                    ConsumerOwner owner8 = (ConsumerOwner) target;
                    // waits until the holder's monitor is free
                    synchronized ((MonitorHolder) argument) {
                    }
                    SurfaceConsumer consumer2 = owner8.consumer;
                    String variant2 = MathUtils.TAG;
                    AnalyticsDispatcher collector = consumer2.player.analytics;
                    // Sends event code 1013 with an action of kind 17, timed against the
                    // dispatcher's current queued period; the empty synchronized block above makes
                    // this wait for the monitor first.
                    collector.dispatch(collector.eventTimeFor((PeriodId) collector.queue.current), 1013, new AnalyticsAction((byte) 17));
                    break;
                case 4:
                    AssetIndex index2 = (AssetIndex) target;
                    // Runs as the routing change callback, so it reads the routed device here and
                    // posts the update instead of applying it on this thread.
                    AudioDeviceInfo newDevice = ((AudioRouting) argument).getRoutedDevice();
                    // A null routed device is ignored, so the stored route state keeps the last
                    // known device.
                    if (newDevice != null) {
                        ((Handler) index2.third).post(new TaskRunnable2(index2, newDevice, (byte) 5));
                    }
                    break;
                case 5:
                    AssetIndex index = (AssetIndex) target;
                    AudioDeviceInfo newDevice2 = (AudioDeviceInfo) argument;
                    // A null listener in fourth means routing updates were stopped, so a late
                    // posted update is dropped.
                    AudioRouting.OnRoutingChangedListener lifecycleSession = (AudioRouting.OnRoutingChangedListener) index.fourth;
                    if (lifecycleSession != null) {
                        BookmarksFileSource router = (BookmarksFileSource) index.second;
                        AudioRouteState state = ((AudioStateHolder) router.delegate).routeState;
                        // Only a device that differs from the stored one triggers a recompute;
                        // equal devices and a missing state leave everything alone.
                        if (state != null && !newDevice2.equals((AudioDeviceInfo) state.routedDevice)) {
                            state.routedDevice = newDevice2;
                            Context context2 = (Context) state.context;
                            FocusState focusState = (FocusState) state.focusState;
                            List list2 = state.getDevices();
                            LogTagHolder tagHolder = HdmiStateUtils.defaults;
                            // registerReceiver with a null receiver returns the current sticky
                            // HDMI plug intent without registering anything, and that intent is
                            // passed with context, focus state, device and device list to build
                            // the new state.
                            state.update(HdmiStateUtils.resolve(context2, context2.registerReceiver(null, new IntentFilter("android.media.action.HDMI_AUDIO_PLUG")), focusState, newDevice2, list2));
                        }
                    }
                    break;
                case 6:
                    UpdateTracker holder1 = (UpdateTracker) target;
                    // The transformer result is stored in value before the callback is made, so
                    // the callback and later transforms see the new value.
                    Object newValue = holder1.value = ((Transformer) argument).apply(holder1.value);
                    DeferredCallback deferredCallback = new DeferredCallback(holder1, newValue, (byte) 1);
                    HandlerHolder handlerHolder = (HandlerHolder) holder1.callbackHandler;
                    // When the handler's looper thread has ended, the callback is not posted, but
                    // value keeps the new result.
                    if (handlerHolder.handler.getLooper().getThread().isAlive()) {
                        handlerHolder.post(deferredCallback);
                    }
                    break;
                case 7:
                    CursorMenuView menu = (CursorMenuView) target;
                    TabMenuItem item = (TabMenuItem) argument;
                    ((ImageButton) menu.binding.firstButton).requestFocus();
                    // Focus moves to the menu's first button before the toggle; if the tab's
                    // engine is not a WebView engine or has no cursor drawer, nothing else
                    // happens.
                    WebViewWebEngine engine = MiscUtils.asWebViewEngine(item.getWebEngine());
                    if (engine != null) {
                        CursorDrawerDelegate cursorDrawer = engine.getCursorDrawerDelegate();
                        if (cursorDrawer != null) {
                            // Toggles the cursor: an enabled drawer is disabled, a disabled one is
                            // enabled again at its last position.
                            if (cursorDrawer.enabled) {
                                cursorDrawer.disable();
                            } else {
                                cursorDrawer.enable(cursorDrawer.lastPosition);
                            }
                            // Sets the last activity time 5000 ms before now, then asks the view
                            // to redraw so the drawer picks up the new time.
                            cursorDrawer.lastActivityTime = SystemClock.uptimeMillis() - 5000;
                            cursorDrawer.view.postInvalidate();
                        }
                    }
                    break;
                case 8:
                    CursorMenuView menu2 = (CursorMenuView) target;
                    OpenLinkSettings linkSettings = (OpenLinkSettings) argument;
                    // Converts 24 dp to pixels for the padding; at a density of 2.0 this gives 48
                    // px on every side of the checkbox.
                    int dp = (int) (24.0F * menu2.getContext().getResources().getDisplayMetrics().density);
                    CheckBox checkbox = new CheckBox(menu2.getContext());
                    checkbox.setText(checkbox.getContext().getString(R.string.don_t_show_again));
                    FrameLayout layout = new FrameLayout(menu2.getContext());
                    layout.setPadding(dp, dp, dp, dp);
                    layout.addView(checkbox);
                    AlertDialogBuilder builder = new AlertDialogBuilder(menu2.getContext());
                    builder.setTitle(R.string.direct_navigation_mode_title);
                    AlertDialogParams params = builder.params;
                    params.message = params.context.getText(R.string.direct_navigation_mode_message);
                    // The OK listener gets the checkbox, the menu and the link settings, so the
                    // dialog's result is read from the checkbox when OK is pressed.
                    builder.setView(layout).setPositiveButton(android.R.string.ok, new OpenLinkListener(checkbox, menu2, linkSettings)).show();
                    break;
                case 9:
                    ContentNode node = (ContentNode) target;
                    Uri uri1 = (Uri) argument;
                    // The scheduled flag is cleared before the check, so the node can be scheduled
                    // again even when this run does not load.
                    node.scheduled = false;
                    // Loads only if the node's uri is still the owner's active uri or a forced
                    // load was asked for.
                    if (node.uri.equals(node.owner.activeUri) || node.forceLoad) {
                        node.load(uri1);
                    }
                    break;
                case 10:
                    TypedDelegate delegate1 = (TypedDelegate) target;
                    ActionEvent controlEvent = (ActionEvent) argument;
                    ((TabController) delegate1.primary).events.emit(controlEvent);
                    break;
                case 11:
                    DownloadService service2 = (DownloadService) target;
                    DownloadWorker worker = (DownloadWorker) argument;
                    AbstractMap abstractMap = service2.activeDownloads;
                    DownloadItem item2 = worker.download;
                    // The download leaves the active map by its id before any other step, so later
                    // idle checks no longer count it.
                    abstractMap.remove(Long.valueOf(item2.getId()));
                    // Status 3 with the INSTALL operation tries to install the file, but only when
                    // the app may install packages.
                    if (item2.getStatus() == 3 && item2.getOperationAfterDownload() == DownloadOperation.INSTALL) {
                        boolean canInstall;
                        // From API 26 the package manager answers per app; before that the global
                        // secure setting install_non_market_apps must equal 1, and a missing
                        // setting reads as 0.
                        if (Build.VERSION.SDK_INT >= 26) {
                            canInstall = service2.getPackageManager().canRequestPackageInstalls();
                        } else {
                            canInstall = Settings.Secure.getInt(service2.getContentResolver(), "install_non_market_apps", 0) == 1;
                        }
                        if (canInstall) {
                            Logger2.installApk(service2, item2);
                        }
                    }
                    // Each status 3 download raises the completed count and launches a kind 5
                    // service task on the service scope.
                    if (item2.getStatus() == 3) {
                        service2.completedCount++;
                        CoroutineUtils.launch(service2.scope, null, new DownloadServiceTask(service2, null, (byte) 5), 3);
                    }
                    // The notification is refreshed and stopIfIdle is called for every finished
                    // worker, whatever its status.
                    service2.updateNotification(true);
                    service2.stopIfIdle();
                    break;
                case 12:
                    DownloadsPanelView panelView = (DownloadsPanelView) target;
                    DownloadRequest group2 = (DownloadRequest) argument;
                    GroupPicker gp = panelView.focusJob;
                    AssetIndex views = panelView.views;
                    // Any earlier focus job is cancelled and cleared first, so only the newest
                    // request moves focus.
                    if (gp != null) {
                        panelView.focusJob = null;
                        gp.cancel();
                    }
                    if (group2 != null) {
                        String key = group2.key;
                        if (panelView.isOpen()) {
                            // The key "all" and a closed panel skip the search; "all" puts focus
                            // on the first view.
                            if (!Checks.equal(key, "all")) {
                                int fallbackPosition = group2.position;
                                List list3 = panelView.adapter.differ.getCurrentList();
                                list3.getClass();
                                Iterator iterator3 = list3.iterator();
                                int position = 0;
                                while (true) {
                                    if (!iterator3.hasNext()) {
                                        position = -1;
                                        break;
                                    }
                                    // Item keys are "d" plus the id, so key "d42" matches the
                                    // entry whose id is 42 and leaves position at its index.
                                    if (("d" + ((DownloadConfig) iterator3.next()).id).equals(key)) {
                                        break;
                                    }
                                    position++;
                                }
                                // With no match, the saved position is clamped to the last index:
                                // a saved 7 in a 5 item list gives 4.
                                if (position == -1) {
                                    position = Math.min(fallbackPosition, list3.size() - 1);
                                }
                                // An empty list makes the clamp give -1, so focus goes to the
                                // first view; otherwise the list scrolls and a focus request is
                                // posted for after the scroll.
                                if (position < 0) {
                                    ((TextView) views.first).requestFocus();
                                } else {
                                    ((RecyclerView) views.third).scrollToPosition(position);
                                    ((RecyclerView) views.third).post(new FocusRequest(panelView, position, 3, (byte) 1));
                                }
                            } else {
                                ((TextView) views.first).requestFocus();
                            }
                        }
                    }
                    break;
                case 13:
                    PlaybackHolder playbackHolder = (PlaybackHolder) target;
                    Accumulator accumulator = (Accumulator) argument;
                    // Subtracts this update's acknowledged count from the pending count; the state
                    // is applied only when the result reaches exactly 0.
                    int remaining = playbackHolder.pendingAcks -= accumulator.total;
                    // A reason stays pending across updates, so an earlier update's reason is kept
                    // until an update with a count that reaches 0.
                    if (accumulator.hasReason) {
                        playbackHolder.pendingReason = accumulator.reason;
                        playbackHolder.hasPendingReason = true;
                    }
                    if (remaining == 0) {
                        BaseTimeline newTimeline = accumulator.info.timeline;
                        // Going from a non-empty to an empty timeline resets the masked index to
                        // -1 and position to 0.
                        if (!playbackHolder.state.timeline.isEmpty() && newTimeline.isEmpty()) {
                            playbackHolder.maskIndex = -1;
                            playbackHolder.maskPosition = 0L;
                        }
                        // A non-empty timeline holds one child per period state, and the check
                        // requires equal counts before each child is copied across by index.
                        if (!newTimeline.isEmpty()) {
                            List timelines = Arrays.asList(((TimelineData) newTimeline).children);
                            Checks.check(timelines.size() == playbackHolder.periodStates.size());
                            for (int t = 0; t < timelines.size(); t++) {
                                playbackHolder.periodStates.get(t).timeline = (BaseTimeline) timelines.get(t);
                            }
                        }
                        long playbackPosition = C.TIME_UNSET;
                        int windowIndex = -1;
                        boolean positionDiscontinuity = false;
                        // Only a pending reason can produce a discontinuity; otherwise the
                        // position stays C.TIME_UNSET and the index -1.
                        if (playbackHolder.hasPendingReason) {
                            boolean bothEmpty = accumulator.info.timeline.isEmpty() && playbackHolder.state.timeline.isEmpty();
                            boolean samePeriod = accumulator.info.periodId.sameAs(playbackHolder.state.periodId);
                            boolean samePosition = accumulator.info.position == playbackHolder.state.position;
                            // A discontinuity needs at least one non-empty timeline and a change
                            // of period or position; two empty timelines never give one.
                            positionDiscontinuity = !bothEmpty && (!samePeriod || !samePosition);
                            if (positionDiscontinuity) {
                                windowIndex = playbackHolder.getCurrentIndex();
                                // For a content period the position is moved into window time: a
                                // period position of 2000 with a window offset of 500 gives 2500;
                                // ads and empty timelines use the raw position.
                                if (!newTimeline.isEmpty() && !accumulator.info.periodId.isAd()) {
                                    PlaybackSnapshot info = accumulator.info;
                                    PeriodId periodId = info.periodId;
                                    long position = info.position;
                                    Object periodUid = periodId.periodUid;
                                    PeriodRecord period = playbackHolder.scratchPeriod;
                                    newTimeline.getPeriodByUid(periodUid, period);
                                    playbackPosition = position + period.windowOffsetUs;
                                } else {
                                    playbackPosition = accumulator.info.position;
                                }
                            }
                        }
                        // The pending flag is cleared before the state update, so the next batch
                        // starts without a reason unless it brings one.
                        playbackHolder.hasPendingReason = false;
                        playbackHolder.updateState(accumulator.info, 1, positionDiscontinuity, playbackHolder.pendingReason, playbackPosition, windowIndex, false);
                    }
                    break;
                case 14:
                    ((Callback2) target).onEvent((PlaybackEvent) argument);
                    break;
                case 15:
                    StateHolder routerState = (StateHolder) target;
                    String group4 = (String) argument;
                    // The state must be prepared before an id is removed from the pending set.
                    Checks.check(routerState.prepared);
                    ((HashSet) routerState.pendingIds).remove(group4);
                    // An update runs only when entries have been set; before that, removing the id
                    // just shrinks the set.
                    if ((ItemList) routerState.currentEntries != null) {
                        routerState.update(C.TIME_UNSET);
                    }
                    break;
                case 16:
                    CacheHolder holder2 = (CacheHolder) target;
                    ParsedRequest newRequest = (ParsedRequest) argument;
                    FocusRestorer httpTransportOwner = holder2.holder;
                    Uri uri = newRequest.uri;
                    // The uri is looked up in the source registry; an unknown uri does nothing.
                    SourceWrapper snapshot = (SourceWrapper) ((RequestTracker) httpTransportOwner.value).registry.sources.get(uri);
                    if (snapshot != null) {
                        snapshot.refresh(uri, true);
                    }
                    break;
                case 17:
                    LocalSocksServer localSocksServer2 = (LocalSocksServer) target;
                    ServerSocket serverSocket = (ServerSocket) argument;
                    localSocksServer2.getClass();
                    // Accepts until the server socket is closed, handing each connection to the
                    // executor as a kind 18 task.
                    while (!serverSocket.isClosed()) {
                        Socket connection;
                        try {
                            connection = serverSocket.accept();
                        } catch (IOException e) {
                            // Closing the server socket elsewhere makes accept throw; that case
                            // ends the loop quietly, and only errors on an open socket are logged.
                            if (!serverSocket.isClosed()) {
                                Log.e("LocalSocksRelay", "Can not accept", e);
                            }
                            return;
                        }
                        try {
                            // If the executor refuses the task, the new connection is closed so it
                            // is not left open.
                            localSocksServer2.executor.execute(new TaskRunnable2(localSocksServer2, connection, (byte) 18));
                        } catch (Exception e) {
                            try {
                                connection.close();
                            } catch (IOException e2) {
                            }
                        }
                    }
                    break;
                case 18:
                    LocalSocksServer localSocksServer = (LocalSocksServer) target;
                    Socket client = (Socket) argument;
                    client.getClass();
                    Collection openSockets = localSocksServer.clients;
                    // The client joins the shared open socket collection at once, so a close of
                    // all open sockets also reaches connections still in the handshake.
                    openSockets.add(client);
                    FilterAdapter remoteRef = new FilterAdapter();
                    AssetIndex proxySession = null;
                    try {
                        DataInputStream dataInputStream = null;
                        try {
                            // Nagle's algorithm is turned off and reads time out after 10000 ms,
                            // so a stalled handshake ends with an exception.
                            client.setTcpNoDelay(true);
                            client.setSoTimeout(10000);
                            dataInputStream = new DataInputStream(client.getInputStream());
                            OutputStream outputStream4 = client.getOutputStream();
                            outputStream4.getClass();
                            // Handshake order: negotiate, then read the request, then connect; a
                            // false or null result at any step leaves the session null and goes to
                            // cleanup.
                            if (LocalSocksServer.negotiate(dataInputStream, outputStream4)) {
                                ConnectRequest socksConnectRequest = LocalSocksServer.readRequest(dataInputStream, outputStream4);
                                if (socksConnectRequest != null) {
                                    Socket targetSocket = localSocksServer.connect(socksConnectRequest, outputStream4);
                                    if (targetSocket != null) {
                                        remoteRef.element = targetSocket;
                                        openSockets.add(targetSocket);
                                        // A timeout of 0 makes reads wait without limit once the
                                        // link is made, so an idle relay is not cut off.
                                        client.setSoTimeout(0);
                                        // A fixed ten-byte reply is written and flushed before any
                                        // relayed data, so it reaches the client first.
                                        outputStream4.write(new byte[]{5, 0, 0, 1, 0, 0, 0, 0, 0, 0});
                                        outputStream4.flush();
                                        // The session holds the server, the client and the remote
                                        // socket; its creation marks that the sockets now belong
                                        // to the relay.
                                        proxySession = new AssetIndex(localSocksServer, client, (Socket) remoteRef.element);
                                    }
                                }
                            }
                        } catch (Exception handshakeError) {
                            // a failed handshake closes both sockets below
                        }
                        // With a session, one direction is relayed on an executor thread and the
                        // other on this thread; after a normal relay the method returns without
                        // the cleanup below.
                        if (proxySession != null) {
                            try {
                                localSocksServer.executor.execute(new RelayTask(proxySession, remoteRef, client, (byte) 3));
                                proxySession.relay(dataInputStream, (Socket) remoteRef.element);
                                return;
                            } catch (Exception relayError) {
                            }
                            // If starting or running the relay throws, the session is closed
                            // instead.
                            proxySession.close();
                            return;
                        }
                    } catch (Throwable failure) {
                        // On an error not caught above, sockets are closed and removed only while
                        // no session owns them, then the error is rethrown.
                        if (proxySession == null) {
                            try {
                                client.close();
                            } catch (IOException e5) {
                            }
                            openSockets.remove(client);
                            Socket failedRemote = (Socket) remoteRef.element;
                            if (failedRemote != null) {
                                try {
                                    failedRemote.close();
                                } catch (IOException e6) {
                                }
                                openSockets.remove(failedRemote);
                            }
                        }
                        throw failure;
                    }
                    // Reached only without a session: the client and any connected remote are
                    // closed and removed from the open socket collection.
                    try {
                        client.close();
                    } catch (IOException e7) {
                    }
                    openSockets.remove(client);
                    Socket remote = (Socket) remoteRef.element;
                    if (remote != null) {
                        try {
                            remote.close();
                        } catch (IOException e8) {
                        }
                        openSockets.remove(remote);
                    }
                    break;
                case 19:
                    ((Invoker) target).accept((ObjectWrapper) argument);
                    break;
                case 20:
                    Dispatcher subServices = (Dispatcher) target;
                    Context context3 = (Context) argument;
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    context3.registerReceiver(new PipBroadcastReceiver(subServices, (byte) 2), intentFilter);
                    break;
                case 21:
                    PipBroadcastReceiver pipBroadcastReceiver = (PipBroadcastReceiver) target;
                    Context context4 = (Context) argument;
                    Dispatcher subServices2 = (Dispatcher) pipBroadcastReceiver.this$0;
                    // The type defaults to 0 when there is no connectivity service or reading the
                    // active network throws SecurityException.
                    ConnectivityManager connectivity = (ConnectivityManager) context4.getSystemService("connectivity");
                    NetworkInfo netInfo = null;
                    boolean available = connectivity != null;
                    if (available) {
                        try {
                            netInfo = connectivity.getActiveNetworkInfo();
                        } catch (SecurityException securityError) {
                            available = false;
                        }
                    }
                    int networkType;
                    // No connected network gives 1; otherwise the network type and, for some, the
                    // subtype pick the value.
                    if (!available) {
                        networkType = 0;
                    } else if (netInfo == null || !netInfo.isConnected()) {
                        networkType = 1;
                    } else {
                        // Type 1 gives 2, type 6 gives 5, type 9 gives 7 and an unlisted type
                        // gives 8; types 0, 4 and 5 use the subtype.
                        switch (netInfo.getType()) {
                            case 0:
                            case 4:
                            case 5:
                                switch (netInfo.getSubtype()) {
                                    case 1:
                                    case 2:
                                        networkType = 3;
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 14:
                                    case 15:
                                    case 17:
                                        networkType = 4;
                                        break;
                                    case 13:
                                        networkType = 5;
                                        break;
                                    case 18:
                                        networkType = 2;
                                        break;
                                    case 20:
                                        // Subtype 20 gives 9 from API 29 and 0 below it; an
                                        // unlisted subtype gives 6.
                                        if (Build.VERSION.SDK_INT >= 29) {
                                            networkType = 9;
                                        } else {
                                            networkType = 0;
                                        }
                                        break;
                                    default:
                                        networkType = 6;
                                        break;
                                }
                                break;
                            case 1:
                                networkType = 2;
                                break;
                            case 6:
                                networkType = 5;
                                break;
                            case 9:
                                networkType = 7;
                                break;
                            default:
                                networkType = 8;
                                break;
                        }
                    }
                    // Below API 31, or for any value but 5, the type is set directly; on API 31
                    // and above a 5 goes through a telephony display info callback.
                    if (Build.VERSION.SDK_INT < 31 || networkType != 5) {
                        subServices2.setNetworkType(networkType);
                    } else {
                        try {
                            TelephonyManager telephonyManager = (TelephonyManager) context4.getSystemService("phone");
                            telephonyManager.getClass();
                            DisplayInfoCallback callback = new DisplayInfoCallback(subServices2);
                            // The callback is registered on the dispatcher's executor and then
                            // unregistered right away.
                            telephonyManager.registerTelephonyCallback(subServices2.executor, callback);
                            telephonyManager.unregisterTelephonyCallback(callback);
                        } catch (RuntimeException e15) {
                            // If the telephony call throws, the value 5 is set directly.
                            subServices2.setNetworkType(5);
                        }
                    }
                    break;
                case 22:
                    PhoneFindBar phoneBar = (PhoneFindBar) target;
                    InputMethodManager imm2 = (InputMethodManager) argument;
                    TabMenuBinding bar2 = phoneBar.binding;
                    // The keyboard is shown only if the search field still has focus when this
                    // task runs.
                    if (((EditText) bar2.searchInput).hasFocus()) {
                        imm2.showSoftInput((EditText) bar2.searchInput, 1);
                    }
                    break;
                case 23:
                    PinDialogHolder dialogHolder = (PinDialogHolder) target;
                    String newPin = (String) argument;
                    Sentinel sentinel = Sentinel.SUCCESS;
                    TextView tv2 = dialogHolder.messageView;
                    PinDialog dialog = dialogHolder.dialog;
                    // A finished dialog ignores further input, so a late entry after success does
                    // nothing.
                    if (!dialogHolder.finished) {
                        boolean isConfirmStep = dialogHolder.settingPin;
                        // When a new PIN is being set, the first entry is stored, the second must
                        // match it, and a mismatch clears both and shows an error.
                        if (isConfirmStep) {
                            String str = dialogHolder.firstEntry;
                            if (str == null) {
                                dialogHolder.firstEntry = newPin;
                                dialogHolder.clearInput();
                                dialogHolder.updatePrompt();
                            } else if (str.equals(newPin)) {
                                dialogHolder.finished = true;
                                dialog.dismiss();
                                MultiActionCallback multiActionCallback = dialogHolder.onPinSet;
                                if (multiActionCallback != null) {
                                    multiActionCallback.invoke(newPin);
                                }
                            } else {
                                dialogHolder.firstEntry = null;
                                dialogHolder.clearInput();
                                dialogHolder.updatePrompt();
                                tv2.setText(R.string.pin_mismatch);
                            }
                        } else {
                            CharSequenceSource repeater = dialogHolder.pinStore;
                            FocusRestorer mediatorOwner = (FocusRestorer) repeater.store;
                            // While a lockout remains, no check is made and a locked state with
                            // the remaining time is returned.
                            long lockoutMs = repeater.lockoutRemainingMs();
                            Object result;
                            if (lockoutMs > 0) {
                                result = new LockedState(lockoutMs);
                            } else {
                                SharedPreferences prefs = (SharedPreferences) mediatorOwner.preferences;
                                String encodedSalt = prefs.getString("pin_salt", null);
                                byte[] salt = encodedSalt != null ? PinCrypto.decode(encodedSalt) : null;
                                String encodedHash = prefs.getString("pin_hash", null);
                                byte[] storedHash = encodedHash != null ? PinCrypto.decode(encodedHash) : null;
                                // The entry passes only when salt and hash are both stored, the
                                // format check passes and the salted hash matches in a constant
                                // time compare.
                                if (salt != null && storedHash != null && PinCrypto.isValid(newPin) && MessageDigest.isEqual(PinCrypto.hash(newPin, salt), storedHash)) {
                                    // Success removes the fail count and the last fail time by
                                    // writing null for both keys.
                                    mediatorOwner.putAll(MapUtils.mapOf(new GroupSnapshot("pin_fails", null), new GroupSnapshot("pin_last_fail", null)));
                                    result = sentinel;
                                } else {
                                    String s2 = ((SharedPreferences) ((FocusRestorer) repeater.store).preferences).getString("pin_fails", null);
                                    int currentFails;
                                    Integer parsedFails;
                                    // A missing or non-numeric stored count is read as 0 failures.
                                    if (s2 != null && (parsedFails = StringParsing.toIntOrNull(10, s2)) != null) {
                                        currentFails = parsedFails;
                                    } else {
                                        currentFails = 0;
                                    }
                                    GroupSnapshot[] entries = new GroupSnapshot[2];
                                    currentFails++;
                                    entries[0] = new GroupSnapshot("pin_fails", String.valueOf(currentFails));
                                    entries[1] = new GroupSnapshot("pin_last_fail", String.valueOf(((Number) ((TimeSource) repeater.clock).now()).longValue()));
                                    mediatorOwner.putAll(MapUtils.mapOf(entries));
                                    // Tries left are 5 minus the new count, never below 0: the
                                    // third failure gives 2 and the seventh gives 0.
                                    int left = 5 - currentFails;
                                    if (left < 0) {
                                        left = 0;
                                    }
                                    // The delay comes from the new fail count, and the last fail
                                    // time is stored with it.
                                    result = new WrongPinState(left, PinCrypto.delayForFails(currentFails));
                                }
                            }
                            // Success ends the dialog and reports true to the optional result
                            // callback.
                            if (result.equals(sentinel)) {
                                dialogHolder.finished = true;
                                dialog.dismiss();
                                ResultCallback resultCallback = dialogHolder.onResult;
                                if (resultCallback != null) {
                                    resultCallback.invoke(Boolean.TRUE);
                                }
                            } else if (result instanceof WrongPinState) {
                                dialogHolder.clearInput();
                                WrongPinState wrongPin = (WrongPinState) result;
                                long delay = wrongPin.delayMs;
                                // A positive delay shows the lockout; otherwise the text shows the
                                // tries left with plural forms.
                                if (delay > 0) {
                                    dialogHolder.showLockout(delay);
                                } else {
                                    Resources resources = dialogHolder.context.getResources();
                                    int triesLeft = wrongPin.triesLeft;
                                    tv2.setText(resources.getQuantityString(R.plurals.pin_wrong_tries_left, triesLeft, new Object[]{triesLeft}));
                                }
                            } else if (result instanceof LockedState) {
                                dialogHolder.clearInput();
                                dialogHolder.showLockout(((LockedState) result).remainingMs);
                            } else {
                                Preconditions.fail();
                            }
                        }
                    }
                    break;
                case 24:
                    PlayerView playerView2 = (PlayerView) target;
                    Bitmap previewBitmap = (Bitmap) argument;
                    // What PlayerView posts when an image output gives it a bitmap: the image view shows it.
                    android.widget.ImageView imageView = playerView2.findViewById(androidx.media3.ui.R.id.exo_image);
                    imageView.setImageBitmap(previewBitmap);
                    imageView.setVisibility(android.view.View.VISIBLE);
                    break;
                case 25:
                    ((DataSourceFactory2) target).handle((ContinuationContext) argument);
                    break;
                case 26:
                    ((TimedRingBuffer) target).applyTypeface((Typeface) argument);
                    break;
                case 27:
                    SettingTarget actionKey = (SettingTarget) target;
                    ActivityHolder activityHolder = (ActivityHolder) argument;
                    actionKey.getClass();
                    activityHolder.getClass();
                    MainActivity activity2 = activityHolder.activity;
                    // Dispatches on the action's ordinal from 0 to 17; any other ordinal reaches
                    // Preconditions.fail.
                    switch (actionKey.ordinal()) {
                        case 0:
                            // Back first goes back in the tab; only when that fails does it ask
                            // the shell to exit.
                            if (!activity2.getTabsModel().goBack()) {
                                Shell shell2 = activity2.shell;
                                if (shell2 != null) {
                                    shell2.exit();
                                    break;
                                } else {
                                    // An unset shell makes the branch call Checks.uninitialized
                                    // and then throw, so it never returns normally.
                                    Checks.uninitialized("shell");
                                    throw null;
                                }
                            }
                            break;
                        case 1:
                            activity2.getTabsModel().goForward();
                            break;
                        case 2:
                            activity2.navigate(activity2.getSettingsModel().settings.homePage());
                            break;
                        case 3:
                            activity2.getTabsModel().reload();
                            break;
                        case 4:
                            activityHolder.showSettings();
                            break;
                        case 5:
                            Shell shell3 = activity2.shell;
                            if (shell3 != null) {
                                shell3.toggleMenu();
                                break;
                            } else {
                                Checks.uninitialized("shell");
                                throw null;
                            }
                        case 6:
                            activityHolder.zoom(true);
                            break;
                        case 7:
                            activityHolder.zoom(false);
                            break;
                        case 8:
                            if (!activityHolder.isInputBlocked()) {
                                Shell shell4 = activity2.shell;
                                if (shell4 != null) {
                                    shell4.showHistory();
                                    break;
                                } else {
                                    Checks.uninitialized("shell");
                                    throw null;
                                }
                            }
                            break;
                        case 9:
                            if (!activityHolder.isInputBlocked()) {
                                Shell shell6 = activity2.shell;
                                if (shell6 != null) {
                                    shell6.showBookmarks();
                                    break;
                                } else {
                                    Checks.uninitialized("shell");
                                    throw null;
                                }
                            }
                            break;
                        case 10:
                            if (!activityHolder.isInputBlocked()) {
                                TabMenuItem tab = (TabMenuItem) activity2.getTabsModel().selection.value;
                                if (tab != null) {
                                    Shell shell5 = activity2.shell;
                                    if (shell5 != null) {
                                        shell5.hideOverlays();
                                        activity2.getTabsModel().showTab(tab);
                                        break;
                                    } else {
                                        Checks.uninitialized("shell");
                                        throw null;
                                    }
                                }
                            }
                            break;
                        case 11:
                            activityHolder.switchTab(1);
                            break;
                        case 12:
                            activityHolder.switchTab(-1);
                            break;
                        case 13:
                            // Media actions go to the media command handler first; only when it
                            // returns false does the selected tab's web engine get the action.
                            if (!activityHolder.sendMediaCommand(MediaCommand.TOGGLE)) {
                                TabMenuItem tab2 = (TabMenuItem) activity2.getTabsModel().selection.value;
                                if (tab2 != null) {
                                    WebEngine webEngine = tab2.getWebEngine();
                                    if (webEngine != null) {
                                        webEngine.togglePlayback();
                                    }
                                }
                            }
                            break;
                        case 14:
                            if (!activityHolder.sendMediaCommand(MediaCommand.STOP)) {
                                TabMenuItem tab3 = (TabMenuItem) activity2.getTabsModel().selection.value;
                                if (tab3 != null) {
                                    WebEngine webEngine2 = tab3.getWebEngine();
                                    if (webEngine2 != null) {
                                        webEngine2.stopPlayback();
                                    }
                                }
                            }
                            break;
                        case 15:
                            if (!activityHolder.sendMediaCommand(MediaCommand.REWIND)) {
                                TabMenuItem tab4 = (TabMenuItem) activity2.getTabsModel().selection.value;
                                if (tab4 != null) {
                                    WebEngine webEngine3 = tab4.getWebEngine();
                                    if (webEngine3 != null) {
                                        webEngine3.rewind();
                                    }
                                }
                            }
                            break;
                        case 16:
                            if (!activityHolder.sendMediaCommand(MediaCommand.FAST_FORWARD)) {
                                TabMenuItem tab5 = (TabMenuItem) activity2.getTabsModel().selection.value;
                                if (tab5 != null) {
                                    WebEngine webEngine4 = tab5.getWebEngine();
                                    if (webEngine4 != null) {
                                        webEngine4.fastForward();
                                    }
                                }
                            }
                            break;
                        case 17:
                            if (!activityHolder.isInputBlocked()) {
                                // Runs only when input is not blocked and hands a kind 5 tab menu
                                // action to runWhenReady.
                                activity2.runWhenReady(new TabMenuRunnable(activity2, (byte) 5));
                            }
                            break;
                        default:
                            Preconditions.fail();
                            break;
                    }
                    break;
                case 28:
                    VideoSurfaceHolder holder3 = (VideoSurfaceHolder) target;
                    SurfaceTexture newSurfaceTexture = (SurfaceTexture) argument;
                    SurfaceTexture oldSurfaceTexture = holder3.surfaceTexture;
                    Surface oldSurface = holder3.surface;
                    // The new surface is made and stored before the old ones are released.
                    Surface newSurface = new Surface(newSurfaceTexture);
                    holder3.surfaceTexture = newSurfaceTexture;
                    holder3.surface = newSurface;
                    // Each consumer's player is moved to the new surface; the copy-on-write list
                    // lets consumers change during the loop without an error.
                    for (SurfaceConsumer surfaceConsumer : (CopyOnWriteArrayList<SurfaceConsumer>) holder3.consumers) {
                        surfaceConsumer.player.setOutputSurface(newSurface);
                    }
                    // Old texture and surface are released only after every player has switched
                    // away from them.
                    if (oldSurfaceTexture != null) {
                        oldSurfaceTexture.release();
                    }
                    if (oldSurface != null) {
                        oldSurface.release();
                    }
                    break;
                default:
                    FocusRestorer wrapper2 = (FocusRestorer) target;
                    SteeringUpdate newGroups = (SteeringUpdate) argument;
                    // The state reached through the row controller must be prepared before any
                    // remap.
                    FocusRestorer innerHolder = ((RowController) wrapper2.value).holder;
                    innerHolder.getClass();
                    StateHolder poState2 = (StateHolder) innerHolder.value;
                    Checks.check(poState2.prepared);
                    ItemList changes = newGroups.idChanges;
                    HashSet attachedIds = (HashSet) poState2.attachedIds;
                    ItemListIterator newGroupsIter = changes.listIterator(0);
                    while (newGroupsIter.hasNext()) {
                        ProviderEntry newGroup = (ProviderEntry) newGroupsIter.next();
                        String oldId = newGroup.oldId;
                        ProviderMeta group = newGroup.meta;
                        String newId = newGroup.newId;
                        // An id change is applied only when the old id is attached and the new one
                        // is not, so repeated or unknown changes are skipped.
                        if (attachedIds.contains(oldId) && !attachedIds.contains(newId)) {
                            LazyStatement processor = new LazyStatement(4);
                            LazyStatement ids = new LazyStatement(4);
                            List oldSnapshots = (ItemList) poState2.entries;
                            Bindings descriptors = group.overrides;
                            // For each entry the old id's uri is taken and its target is an
                            // override for that entry's request id or a uri built from the group,
                            // giving lists of new and old uris in the same order.
                            for (UriGroup uriGroup : (List<UriGroup>) oldSnapshots) {
                                Uri uri2 = (Uri) uriGroup.uriMap.get(oldId);
                                String uid = uriGroup.owner.request.id;
                                uri2.getClass();
                                Uri uri3;
                                // An override for the request id wins over the built uri.
                                if (descriptors.containsKey(uid)) {
                                    uri3 = descriptors.get(uid);
                                    uri3.getClass();
                                } else {
                                    uri3 = StateHolder.buildUri(uri2, group).build();
                                }
                                // Pairs are added only for a non-null target, keeping both lists
                                // the same length.
                                if (uri3 != null) {
                                    processor.add(uri3);
                                    ids.add(uri2);
                                }
                            }
                            // The three group lists are remapped with the same pairs before the
                            // new id is marked attached.
                            StateHolder.remapGroup(newGroup, (ItemList) poState2.firstGroups, processor, ids);
                            StateHolder.remapGroup(newGroup, (ItemList) poState2.secondGroups, processor, ids);
                            StateHolder.remapGroup(newGroup, (ItemList) poState2.thirdGroups, processor, ids);
                            attachedIds.add(newId);
                            BookmarksFileSource router2 = (BookmarksFileSource) poState2.sourceHolder;
                            LogTagHolder targets = processor.build();
                            LogTagHolder sources = ids.build();
                            HashMap cache = ((Registry) router2.delegate).sources;
                            // The two lists must have equal sizes, since index i pairs new uri i
                            // with old uri i.
                            Checks.check(targets.size == sources.size);
                            for (int position2 = 0; position2 < targets.size; position2++) {
                                // The source is found under the old uri, gets the new id and uri,
                                // and is also stored under the new uri, so both uris reach it.
                                SourceWrapper snapshot2 = (SourceWrapper) cache.get(sources.get(position2));
                                snapshot2.getClass();
                                Uri newUri = (Uri) targets.get(position2);
                                snapshot2.details.uris.put(newId, newUri);
                                HashMap hashMap = snapshot2.nodes;
                                ContentNode item3 = (ContentNode) hashMap.get(newUri);
                                // A new uri gets a new node for the new id; an existing node just
                                // adds the id.
                                if (item3 == null) {
                                    hashMap.put(newUri, new ContentNode(snapshot2.owner, newUri, newId));
                                } else {
                                    item3.ids.add(newId);
                                }
                                cache.put(newUri, snapshot2);
                            }
                        }
                    }
                    // Entries are replaced and update runs even when no id change applied.
                    poState2.currentEntries = newGroups.entries;
                    poState2.update(C.TIME_UNSET);
                    break;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally, so this throw only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable leaves unchanged, with no
        // wrapping.
        throw (T) thrown;
    }
}
