/*
 * Runs a full-screen video player overlay inside the browser's activity: it plays a media item
 * over the page, handles remote-control keys and offers a settings menu. The constructor inflates
 * the layout, collects the child views into a PlayerViews holder, finds the hosting Activity and
 * sets up the hide timer, back handler and menu hint. The host sets `callback` and `scope`, then
 * calls `showMedia` to make the overlay visible and `attachPlayer` to bind the PlayerManager's
 * player and start a coroutine job. `handleKeyEvent` opens a PlayerMenu that `buildMenu` assembles
 * from the current playback state and track parameters. `closePlayer` and `enterPictureInPicture`
 * tear the session down in much the same order. Both report to the callback, and
 * `enterPictureInPicture` hands the live PlayerManager to a static slot instead of releasing it.
 */
package com.sylador.tvwebbrowser.activity.main.view;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.TVBro;
import com.sylador.tvwebbrowser.activity.PictureInPictureActivity;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import unnamed.AppGlobals;
import unnamed.AppLogger;
import unnamed.AppOpsHelper;
import unnamed.AppScope;
import unnamed.AppSettings;
import unnamed.ArrayCopies;
import unnamed.ArrayLookup;
import unnamed.AssetIndex;
import unnamed.BackCallback;
import unnamed.BackHandler;
import unnamed.Capabilities;
import unnamed.ClickAction;
import unnamed.CloseReason;
import unnamed.Collections2;
import unnamed.CollectionUtils;
import unnamed.CollectionsIndexKt;
import unnamed.ComparatorFactory;
import unnamed.ComparatorWrapper;
import unnamed.CoroutineUtils;
import unnamed.CursorHelper;
import unnamed.ElapsedRealtimeFunction;
import unnamed.EmptyList;
import unnamed.FeatureFlags;
import unnamed.ForSiteAction;
import unnamed.Format;
import unnamed.Globals;
import unnamed.GroupSnapshot;
import unnamed.HideTimerState;
import unnamed.HintProvider;
import unnamed.BrowserRequestController;
import unnamed.IntRange;
import unnamed.IterablesKt;
import unnamed.JobHandle;
import unnamed.LabelFactory;
import unnamed.ListsKt;
import unnamed.MediaChecks;
import unnamed.MediaInfo;
import unnamed.MediaItem;
import unnamed.MediaPlayer;
import unnamed.MenuAction;
import unnamed.MenuHintController;
import unnamed.NoTrackAction;
import unnamed.OnClosedListener;
import unnamed.OpenAction;
import unnamed.JobHandle2;
import unnamed.PipAction;
import unnamed.PlaybackControlAction;
import unnamed.PlaybackParams;
import unnamed.PlaybackState;
import unnamed.PlayerCallback;
import unnamed.PlayerJob;
import unnamed.PlayerManager;
import unnamed.PlayerMenu;
import unnamed.PlayerViews;
import unnamed.Preconditions;
import unnamed.PreferencesUtils;
import unnamed.ProcessHolder;
import unnamed.ProcessInfo;
import unnamed.PromptConfig;
import unnamed.QualityAction;
import unnamed.QualitySelection;
import unnamed.RangeIterator;
import unnamed.ResultCallback;
import unnamed.SelectedTrack;
import unnamed.SettingsCache;
import unnamed.SitePlayerPreference;
import unnamed.SiteSettings;
import unnamed.SourceType;
import unnamed.StringUtils;
import unnamed.SubtitleOffAction;
import unnamed.TabState;
import unnamed.TrackGroupSlot;
import unnamed.TrackGroups;
import unnamed.TrackInfo;
import unnamed.TrackMap;
import unnamed.TrackMapValues;
import unnamed.TrackOption;
import unnamed.TrackSelectAction;
import unnamed.TrackType;
import unnamed.TrackUtils;
import unnamed.TvChecker;
import unnamed.UninitializedSentinel;
import unnamed.ValuesIterator;
import unnamed.DispatchRunnable;

/**
 * The view's own visibility is the open or closed flag, since isShowing is true only while it is
 * VISIBLE. The public callback and scope fields must be assigned by the host before closePlayer or
 * attachPlayer run, or those methods throw.
 */
public final class PlayerScreenView extends FrameLayout {
    /**
     * Raw key codes that handleKeyEvent consumes as a last resort, once no menu,
     * picture-in-picture or hint handling has taken the event, so these keys don't reach whatever
     * lies beneath the player.
     */
    public static final Set HANDLED_KEY_CODES =
            ArrayCopies.setOf(new Integer[] {21, 22, 19, 20, 23, 66, 160, 96, 82});
    /**
     * Built once in the constructor from three flags. The restricted flag turns off
     * picture-in-picture and the open-in-other-app menu item, and canDownload() gates the download
     * item.
     */
    public final Capabilities capabilities;
    public final PlayerViews views;
    public PlayerCallback callback;
    public AppScope scope;
    public PlayerManager playerManager;
    /**
     * Handle of the coroutine started by attachPlayer. It is cancelled and set to null on close
     * and on entering picture-in-picture, so at most one such job runs per view.
     */
    public JobHandle job;
    /**
     * Built from the hosting Activity. Its sink and state are cleared and applyPreferredMode(0) is
     * called whenever the player closes or moves to picture-in-picture.
     */
    public final BrowserRequestController historyFilter;
    public boolean started;
    /**
     * Set by showMedia. When true, closePlayer reports the playback position to the callback, and
     * buildMenu may add the per-site player preference item.
     */
    public boolean sitePlayer;
    /**
     * Resolved by showMedia from the explicit title, the item's title or the URL, and shown in the
     * OSD captions.
     */
    public String title;
    public String details;
    /**
     * View that held focus outside this player before the menu opened. saveFocus keeps only the
     * first one, and restoreFocus hands focus back to it once and then clears it.
     */
    public View savedFocus;
    /**
     * Mirrors the last value passed to setStartScrimVisible.
     */
    public boolean startScrimVisible;
    /**
     * Holds an active flag and a startTime. scheduleAutoHide posts autoHideRunnable to fire 5000
     * ms after startTime while the flag is set.
     */
    public final HideTimerState hideTimer;
    public final DispatchRunnable autoHideRunnable;
    public final BackHandler backHandler;
    public final MenuHintController menuHint;
    /**
     * Cleared by showMedia for each new media item.
     */
    public Integer videoHeight;
    /**
     * Holds the auto, off and embedded-captions labels plus the factory that makes numbered names
     * for unnamed audio and subtitle tracks. buildMenu reads all four.
     */
    public final AssetIndex trackLabels;

    public PlayerScreenView(Context context) {
        this(context, null);
    }

    /**
     * Requires that each of the nine child views exists in the inflated layout and that the
     * context chain leads to an Activity. Otherwise it throws, naming the missing view or the
     * context.
     */
    public PlayerScreenView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Context baseContext = context;
        // The restricted flag is read once here and frozen into capabilities. Later changes to the
        // global are not seen by this view.
        boolean restricted = AppGlobals.restricted;
        ProcessInfo processInfo = ProcessHolder.instance;
        boolean z;
        // The feature flag is consulted only when a process info is available, either the instance
        // or the fallback. With neither, the flag counts as off.
        if ((processInfo == null ? ProcessHolder.fallback : processInfo) != null) {
            z = FeatureFlags.isEnabled();
        } else {
            z = false;
        }
        boolean z2;
        // The TV support check runs only in restricted mode, and it needs the application context.
        // If the context is not set, the constructor stops with an illegal-state error.
        if (AppGlobals.restricted) {
            TvChecker checker = PreferencesUtils.checker;
            TVBro app = Globals.appContext;
            if (app == null) {
                AppLogger.illegalState("AppContext is not initialized");
                throw null;
            }
            z2 = checker.forContext(app).isSupported();
        } else {
            z2 = false;
        }
        // Argument order is restricted, feature flag, then TV support. buildMenu reads the first
        // through `capabilities.restricted` and the others through canDownload().
        this.capabilities = new Capabilities(restricted, z, z2);
        // Inflating with this view as the root attaches the layout's children directly, so the
        // lookups below search this view's subtree.
        LayoutInflater.from(context).inflate(R.layout.view_player_screen, this);
        // `i` always holds the id currently being looked up. If a lookup returns null, control
        // falls out of the nested ifs, and the error at the end names that id's resource.
        int i = R.id.btnBack;
        TextView view2 = (TextView) ArrayLookup.findChildViewById(this, R.id.btnBack);
        if (view2 != null) {
            i = R.id.btnOtherApp;
            TextView view3 = (TextView) ArrayLookup.findChildViewById(this, R.id.btnOtherApp);
            if (view3 != null) {
                i = R.id.flError;
                FrameLayout layout = (FrameLayout) ArrayLookup.findChildViewById(this, R.id.flError);
                if (layout != null) {
                    i = R.id.pbBuffering;
                    ProgressBar bar = (ProgressBar) ArrayLookup.findChildViewById(this, R.id.pbBuffering);
                    if (bar != null) {
                        i = R.id.tvError;
                        TextView textView3 = (TextView) ArrayLookup.findChildViewById(this, R.id.tvError);
                        if (textView3 != null) {
                            i = R.id.vOsd;
                            VideoOsdView view5 = (VideoOsdView) ArrayLookup.findChildViewById(this, R.id.vOsd);
                            if (view5 != null) {
                                i = R.id.vPanel;
                                PlayerPanelView view6 = (PlayerPanelView) ArrayLookup.findChildViewById(this, R.id.vPanel);
                                if (view6 != null) {
                                    i = R.id.vPlayer;
                                    PlayerView view7 = (PlayerView) ArrayLookup.findChildViewById(this, R.id.vPlayer);
                                    if (view7 != null) {
                                        i = R.id.vStartScrim;
                                        View view8 = ArrayLookup.findChildViewById(this, R.id.vStartScrim);
                                        if (view8 != null) {
                                            // Reached only when all nine views were found. Every
                                            // later access to a child view goes through this
                                            // holder.
                                            this.views = new PlayerViews(this, view2, view3, layout, bar, textView3, view5, view6, view7, view8);
                                            // Each view starts with its own PlayerManager.
                                            // enterPictureInPicture replaces it with a fresh one
                                            // after handing the current one away.
                                            this.playerManager = new PlayerManager(context);
                                            // unwrap context wrappers until the hosting activity is found
                                            while (!(baseContext instanceof Activity)) {
                                                ContextWrapper wrapper = baseContext instanceof ContextWrapper ? (ContextWrapper) baseContext : null;
                                                // The loop unwraps ContextWrapper layers one base
                                                // context at a time. A context that is neither an
                                                // Activity nor a wrapper, or a null base context,
                                                // ends the search with a failure.
                                                if (wrapper == null || (baseContext = wrapper.getBaseContext()) == null) {
                                                    Preconditions.failWith(context, "No activity for ");
                                                    throw null;
                                                }
                                            }
                                            // The cast is safe here because the loop above exits
                                            // only when baseContext is an Activity.
                                            this.historyFilter = new BrowserRequestController((Activity) baseContext);
                                            this.hideTimer = new HideTimerState();
                                            // Posted by scheduleAutoHide and removed on close and
                                            // on entering picture-in-picture, so no hide fires
                                            // after the overlay is gone.
                                            this.autoHideRunnable = new DispatchRunnable(this, (byte) 4);
                                            this.backHandler = new BackHandler(this, (byte) 15);

                                            HintProvider hintProvider = new HintProvider(this);
                                            MenuHintController hintController = new MenuHintController(hintProvider);
                                            String string = context.getString(R.string.player_menu_hint);
                                            // The hint is assigned only when it differs from the
                                            // controller's current one, so an unchanged string
                                            // skips the refresh.
                                            if (!AppGlobals.areEqual(hintController.hint, string)) {
                                                hintController.hint = string;
                                                if (string != null && hintController.attached) {
                                                    // The hint deadline is extended to at least five
                                                    // seconds from now and never shortened. For example,
                                                    // with hintUntil 0 and elapsedRealtime 100000,
                                                    // hintUntil becomes 105000, while an existing
                                                    // deadline of 120000 would be kept.
                                                    hintController.hintUntil = Math.max(hintController.hintUntil, SystemClock.elapsedRealtime() + 5000L);
                                                    hintController.refresh();
                                                } else {
                                                    hintController.refresh();
                                                }
                                            }
                                            this.menuHint = hintController;

                                            // The overlay starts hidden, so isShowing is false and
                                            // closePlayer, handleKeyEvent and
                                            // enterPictureInPicture do nothing until showMedia
                                            // runs.
                                            setVisibility(View.GONE);
                                            // Sets the opaque black background and shutter and
                                            // hides the start scrim; see setStartScrimVisible.
                                            setStartScrimVisible(false);
                                            View videoSurfaceView = ((PlayerView) this.views.vPlayer).getVideoSurfaceView();

                                            // The check only applies when the PlayerView renders
                                            // into a SurfaceView; any other surface type skips the
                                            // z-order setting.
                                            SurfaceView surfaceView = videoSurfaceView instanceof SurfaceView ? (SurfaceView) videoSurfaceView : null;
                                            if (surfaceView != null) {
                                                // Media-overlay z-order puts this surface above
                                                // other surface views in the window, while the
                                                // window's regular views such as the OSD still draw
                                                // over it.
                                                surfaceView.setZOrderMediaOverlay(true);
                                            }

                                            ((PlayerView) this.views.vPlayer).setVisibility(View.GONE);
                                            ((PlayerView) this.views.vPlayer).setKeepScreenOn(true);

                                            ((TextView) this.views.btnBack).setOnClickListener(new ClickAction(this, (byte) 0));
                                            ((TextView) this.views.btnOtherApp).setOnClickListener(new ClickAction(this, (byte) 1));

                                            ((PlayerPanelView) this.views.vPanel).setOnClosed(new OnClosedListener(0, this, PlayerScreenView.class, "restoreFocus", "restoreFocus()V", 0, (byte) 3));

                                            // Labels for the automatic quality choice, the
                                            // subtitles-off choice and captions embedded in the
                                            // video. buildMenu reads them back through
                                            // trackLabels.
                                            String string1 = context.getString(R.string.player_auto);
                                            String string2 = context.getString(R.string.player_off);
                                            String string3 = context.getString(R.string.player_captions_in_video);
                                            LabelFactory labelFactory = new LabelFactory(context, (byte) 0);
                                            this.trackLabels = new AssetIndex(string1, string2, string3, labelFactory);
                                            // Successful construction ends here. Any path that
                                            // skips this return means a required child view was
                                            // missing.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the resource name of the last id tried, which is the first view found missing.
        AppLogger.nullPointer("Missing required view with ID: ".concat(getResources().getResourceName(i)));
        throw null;
    }

    /**
     * Picture-in-picture is offered only when the view is unrestricted, the API level is at least
     * 26 and the system feature is declared. The app-op check then rules it out only for modes 1
     * and 2.
     */
    private final boolean getPictureInPictureAvailable() {
        int i;
        boolean a = capabilities.restricted;
        boolean z = false;
        if (!a) {
            Context context = getContext();
            i = Build.VERSION.SDK_INT;
            // `i` first holds the SDK level and is later overwritten with the app-op mode, so the
            // API 29 check below must come before that overwrite.
            if (i >= 26 && context.getPackageManager().hasSystemFeature("android.software.picture_in_picture")) {

                // If no AppOpsManager is available, the mode check is skipped and
                // picture-in-picture counts as available.
                AppOpsManager systemService = context.getSystemService(AppOpsManager.class);
                if (systemService != null) {
                    try {
                        if (i >= 29) {
                            // From API 29 the check goes through a helper, while older levels use
                            // the string-named op with checkOpNoThrow.
                            i = AppOpsHelper.checkPipOp(systemService, android.os.Process.myUid(), context.getPackageName());
                        } else {
                            i = systemService.checkOpNoThrow("android:picture_in_picture", android.os.Process.myUid(), context.getPackageName());
                        }
                    } catch (Exception unused) {
                        // A failed check is treated as mode 0, which lets the feature through.
                        i = 0;
                    }
                    // MODE_IGNORED or MODE_ERRORED: picture-in-picture is denied for this app
                    if (i == 1 || i == 2) {
                        return z;
                    }
                }
                // Reached on every supported path whose mode is neither 1 nor 2.
                z = true;
            }
        }
        return z;
    }

    /**
     * The item's index is the list size before the add, so MenuAction knows which position the
     * user opened. The choices list and the onSelect callback are passed through unchanged.
     */
    public static final void addMenuItem(ArrayList arrayList, PlayerScreenView playerScreenView, int i, String str, String str2, List list, ResultCallback onSelect) {
        int size = arrayList.size();
        // The icon id is boxed, and no extra fields are set beyond the title, current value and
        // action. The trailing integer is passed as given.
        arrayList.add(new PromptConfig(Integer.valueOf(i), str, str2, null, null, false, false, new MenuAction(playerScreenView, str, list, onSelect, size), 216));
    }

    /**
     * Adds one menu entry for a group of TrackOptions, showing the first selected option's label
     * as the current value. An empty list, one with no selected option or a selected label of null
     * adds nothing. That is how sections with too few tracks disappear.
     */
    public static final void addOptionSection(PlayerScreenView playerScreenView, ArrayList items, int i, int i2, int i3, List options) {
        Iterator it = options.iterator();
        Object selected;
        // Linear scan that stops at the first option whose selected flag is true. If none matches,
        // `selected` ends as null.
        do {
            if (!it.hasNext()) {
                selected = null;
                break;
            }
            selected = it.next();
        } while (!((TrackOption) selected).selected);
        TrackOption selectedOption = (TrackOption) selected;
        // For example, with options Auto (selected) and 1080p, the item's value is the Auto label
        // and both options are listed as choices.
        if (selectedOption != null) {
            String str = selectedOption.label;
            if (str != null) {
                String string = playerScreenView.getContext().getString(i2);
                // Choices become (label, selected) pairs, in the same order as the options, so a
                // chosen index maps back to the matching TrackOption.
                ArrayList arrayList = new ArrayList<>(IterablesKt.sizeOrDefault(options));
                for (TrackOption next : (List<TrackOption>) options) {
                    arrayList.add(new GroupSnapshot(next.label, next.selected));
                }
                // QualityAction receives the section's track-type code and the full option list,
                // so it can apply the option at the chosen index.
                addMenuItem(items, playerScreenView, i, string, str, arrayList, new QualityAction(playerScreenView, i3, options));
            }
        }
    }

    /**
     * The player is bound to the PlayerView before the job starts. Any earlier job is cancelled
     * first, so calling this twice does not leave two jobs running. If no scope was set, it throws
     * before launching.
     */
    public final void attachPlayer() {
        ((PlayerView) this.views.vPlayer).setPlayer(this.playerManager.player);
        this.menuHint.setAttached(true);
        JobHandle2 k = this.job;
        if (k != null) {
            k.cancel(null);
        }
        AppScope i = this.scope;
        if (i != null) {
            // The returned handle is stored in `job` so closePlayer and enterPictureInPicture can
            // cancel it.
            this.job = CoroutineUtils.launch(i, null, new PlayerJob(this, null, (byte) 11), 3);
        } else {
            AppGlobals.throwUninitialized("scope");
            throw null;
        }
    }

    /**
     * Joins the built-in-player label, the height with a "p" suffix, the media item's formatted
     * label and an optional extra text with " · ". Null parts and an empty extra are dropped, so
     * with num 720 and str null the result has three parts.
     */
    public final String buildTitle(MediaItem mediaItem, Integer num, String str) {
        String string = getContext().getString(R.string.built_in_player);
        // An empty `str` is turned into null so it is dropped rather than leaving an empty segment
        // between separators.
        return CollectionUtils.joinToString(ArrayCopies.listOfNotNull(new String[]{string, num != null ? num.intValue() + "p" : null, CursorHelper.formatLabel(mediaItem), str != null ? str.length() == 0 ? null : str : null}), " \u00b7 ", null, null, null, 62);
    }

    /**
     * Does nothing when the overlay is hidden, so repeated calls are harmless. Otherwise it tears
     * down in order: panel and error layer, hide timer, job, hint, player binding, player release,
     * controller state, visibility and back handling. Only then does it tell the callback.
     */
    public final void closePlayer(CloseReason closeReason) {
        if (!isShowing()) {
            return;
        }
        PlaybackState playbackState;
        Double valueOf;
        // A position is computed only for the site player and only when playback state exists. It
        // is read from the state's info at the current elapsed time, before the player is released
        // below.
        if (this.sitePlayer && (playbackState = (PlaybackState) this.playerManager.playback.state.getValue()) != null) {
            valueOf = playbackState.info.positionAt(SystemClock.elapsedRealtime());
        } else {
            valueOf = null;
        }

        // Hiding the panel before hideMenuPanel lets restoreFocus, which returns early while the
        // panel is open, hand focus back.
        PlayerViews g = this.views;
        ((PlayerPanelView) g.vPanel).hide();
        hideMenuPanel();

        // Clearing the active flag and removing the runnable keeps a pending auto-hide from firing
        // after close.
        this.hideTimer.active = false;
        removeCallbacks(this.autoHideRunnable);

        // The job is cancelled before the player is released, so it does not keep working with a
        // released player.
        JobHandle2 k = this.job;
        if (k != null) {
            k.cancel(null);
        }
        this.job = null;

        // The hint controller is detached and its session cleared, so it stops reacting until
        // attachPlayer attaches it again.
        MenuHintController v = this.menuHint;
        v.setAttached(false);
        v.setSession(null);

        ((PlayerView) g.vPlayer).setPlayer(null);
        // The PlayerView is unbound from the player before release, so the view never holds a
        // released player.
        this.playerManager.release();
        ((PlayerView) g.vPlayer).setVisibility(View.GONE);

        // The controller's sink and state are cleared and its mode is reset with 0, the same reset
        // used when moving to picture-in-picture.
        BrowserRequestController l = this.historyFilter;
        l.sink = null;
        l.state = null;
        l.applyPreferredMode(0);

        // After this, isShowing is false, so a second closePlayer returns at the top.
        setVisibility(View.GONE);
        this.backHandler.setEnabled(false);

        PlayerCallback h = this.callback;
        if (h != null) {
            // The callback gets the reason and the position captured above, which is null unless a
            // site player had playback state. If no callback was set, it throws after all teardown
            // is done.
            h.onPlayerClosed(closeReason, valueOf);
        } else {
            AppGlobals.throwUninitialized("callback");
            throw null;
        }
    }

    /**
     * Returns true when the player consumes the key. Keys pass through, with false, while the
     * overlay is hidden, the panel is open or the error layer is visible, so those UIs get normal
     * key handling.
     */
    public final boolean handleKeyEvent(KeyEvent keyEvent) {
        // Visibility 0 is VISIBLE, so an error layer on screen means the player leaves keys alone.
        if (!isShowing() || ((PlayerPanelView) this.views.vPanel).isOpen() || ((FrameLayout) this.views.flError).getVisibility() == 0) {
            return false;
        }
        // The menu key is always consumed, on both down and up. The menu opens only on key up.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            // Action 1 is key up. Acting on release keeps the down event from also reaching the
            // newly opened panel.
            if (keyEvent.getAction() == 1) {
                PlayerMenu menu = buildMenu(0);
                if (menu != null) {
                    // Focus is saved before the panel takes it, so restoreFocus can return it when
                    // the panel closes.
                    saveFocus();
                    PlayerPanelView panel = (PlayerPanelView) this.views.vPanel;
                    // The panel's menu stack is reset to hold only this root menu, dropping any
                    // submenus left from an earlier session.
                    ArrayList menuStack = panel.menuStack;
                    menuStack.clear();
                    menuStack.add(menu);
                    panel.show(menu);
                    return true;
                }
            }
            // Still consumed when buildMenu returns null, for example with no track parameters, so
            // the key does nothing rather than leaking through.
            return true;
        }
        // The window key is claimed only when picture-in-picture is available. Otherwise it falls
        // through to the checks below.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_WINDOW && getPictureInPictureAvailable()) {
            if (keyEvent.getAction() == 1) {
                enterPictureInPicture();
            }
            return true;
        }
        // The hint controller gets a chance at the key before the fixed set below.
        if (this.menuHint.onKey(keyEvent)) {
            return true;
        }
        // Keys outside HANDLED_KEY_CODES return false and continue through normal dispatch.
        return HANDLED_KEY_CODES.contains(Integer.valueOf(keyEvent.getKeyCode()));
    }

    /**
     * Acts only while showing, with playback state present and picture-in-picture available. It
     * detaches the live PlayerManager without releasing it, parks it in a static slot and starts
     * PictureInPictureActivity.
     */
    public final void enterPictureInPicture() {
        if (isShowing()) {
            // Without playback state there is nothing to carry over, so the call is ignored.
            if (this.playerManager.playback.state.getValue() != null && getPictureInPictureAvailable()) {

                // Kept so it can be handed to the static slot after this view switches to a fresh
                // manager.
                PlayerManager previousManager = this.playerManager;
                PlayerViews g = this.views;
                ((PlayerPanelView) g.vPanel).hide();

                JobHandle2 k = this.job;
                if (k != null) {
                    k.cancel(null);
                }
                this.job = null;

                MenuHintController v = this.menuHint;
                v.setAttached(false);
                v.setSession(null);

                ((PlayerView) g.vPlayer).setPlayer(null);
                ((PlayerView) g.vPlayer).setVisibility(View.GONE);

                BrowserRequestController l = this.historyFilter;
                l.sink = null;
                l.state = null;
                l.applyPreferredMode(0);

                // the running player moves to the picture-in-picture activity, this view gets a fresh one
                this.playerManager = new PlayerManager(Objects.requireNonNull(getContext()));
                // Static slot shared across views. Only one parked manager exists, so an earlier
                // one is released and its picture-in-picture activity is finished before the new
                // one takes the slot.
                PlayerManager active = UninitializedSentinel.activeManager;
                if (active != null) {
                    UninitializedSentinel.activeManager = null;
                    active.release();
                    Reference activityRef = UninitializedSentinel.activityRef;
                    if (activityRef != null) {
                        Activity activity = (Activity) activityRef.get();
                        if (activity != null) {
                            // An activity that is already finishing is not finished again.
                            if (activity.isFinishing()) {
                                activity = null;
                            }
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    }
                    // The activity reference is cleared together with the released manager. The
                    // new picture-in-picture activity is expected to register its own.
                    UninitializedSentinel.activityRef = null;
                }
                // The session's player now belongs to the static slot and is not released here,
                // unlike in closePlayer.
                UninitializedSentinel.activeManager = previousManager;

                // Runs the same overlay cleanup as closePlayer after the handoff: error layer,
                // hide timer, visibility and back handling.
                hideMenuPanel();
                this.hideTimer.active = false;
                removeCallbacks(this.autoHideRunnable);

                setVisibility(View.GONE);
                this.backHandler.setEnabled(false);

                PlayerCallback h = this.callback;
                if (h != null) {
                    // Reports the session as continuing elsewhere, with no position, because
                    // playback goes on in the other activity.
                    h.onPlayerClosed(CloseReason.ELSEWHERE, null);
                    PlayerCallback h2 = this.callback;
                    if (h2 != null) {
                        Activity activity = h2.host.activity;
                        // A custom animation with resources 0 and 0 starts the activity without a
                        // transition animation.
                        activity.startActivity(new Intent(activity, PictureInPictureActivity.class),
                                ActivityOptions.makeCustomAnimation(activity, 0, 0).toBundle());
                        return;
                    } else {
                        AppGlobals.throwUninitialized("callback");
                        throw null;
                    }
                }
                AppGlobals.throwUninitialized("callback");
                throw null;
            }
        }
    }

    /**
     * Acts only when the error layer flError is visible: it hides that layer and then tries to
     * return focus. When the layer is already hidden, nothing happens.
     */
    public final void hideMenuPanel() {
        PlayerViews g = this.views;
        // Visibility 0 is VISIBLE.
        if (((FrameLayout) g.flError).getVisibility() == 0) {
            ((FrameLayout) g.flError).setVisibility(View.GONE);
            restoreFocus();
        }
    }

    /**
     * True only for VISIBLE; both INVISIBLE and GONE count as not showing.
     */
    public final boolean isShowing() {
        return getVisibility() == 0;
    }

    public final BackCallback getBackCallback() {
        return this.backHandler;
    }

    /**
     * Keeps only the first saved view: later calls return early until restoreFocus clears it. A
     * focused view inside this overlay, or no focus at all, leaves savedFocus null.
     */
    public final void saveFocus() {
        if (this.savedFocus != null) {
            return;
        }
        View findFocus = getRootView().findFocus();
        if (findFocus != null) {
            // focus inside this view is not remembered
            for (ViewParent parent = findFocus.getParent(); parent != null; parent = parent.getParent()) {
                // Walking the parents up to the root finds whether focus lies inside this overlay,
                // and such focus is not worth returning to.
                if (parent == this) {
                    this.savedFocus = null;
                    return;
                }
            }
            // The focused view lies outside the overlay, for example on the page, so it is kept
            // for later.
            this.savedFocus = findFocus;
            return;
        }
        this.savedFocus = null;
    }

    /**
     * Gives focus back to the saved view once no overlay UI needs it. It waits while the panel is
     * open or the error layer shows, and does nothing when no view was saved.
     */
    public final void restoreFocus() {
        View rootView;
        PlayerViews g = this.views;
        // An early return keeps savedFocus, so a later call, such as the panel's close listener,
        // can still restore it.
        if (((PlayerPanelView) g.vPanel).isOpen() || ((FrameLayout) g.flError).getVisibility() == 0 || (rootView = this.savedFocus) == null) {
            return;
        }
        // Cleared before the focus request, so each saved view is restored at most once.
        this.savedFocus = null;
        // A view that was detached or hidden meanwhile is dropped without a focus request.
        if (rootView.isAttachedToWindow() && rootView.isShown()) {
            rootView.requestFocus();
        }
    }

    /**
     * Reposts autoHideRunnable for the time left until startTime plus 5000 ms. For example, with
     * startTime 10000 and now 12000, the delay is 3000. At now 16000, the negative result is
     * clamped to 0 and the runnable is posted to run right away.
     */
    public final void scheduleAutoHide() {
        DispatchRunnable t = this.autoHideRunnable;
        // Any earlier posting is removed first, so at most one auto-hide is pending.
        removeCallbacks(t);

        Object number2 = null;
        HideTimerState s = this.hideTimer;
        // With the timer inactive, number2 stays null and nothing is posted, so this only cancels.
        if (s.active) {
            long l = s.startTime;
            Number number3 = 0L;
            // The 5000 ms window is counted from startTime, not from this call, so repeated calls
            // do not extend it.
            long j = 5000L + l;
            long longValue = ((Number) ElapsedRealtimeFunction.ELAPSED_REALTIME.now()).longValue();
            long j2 = j - longValue;
            // A negative remainder would mean the deadline has passed, so the delay stays 0.
            if (j2 >= 0) {
                number3 = j2;
            }
            number2 = number3;
        }

        if (number2 != null) {
            postDelayed(t, ((Number) number2).longValue());
        }
    }

    /**
     * Builds the player menu from the current playback state and the player's track parameters, or
     * returns null when either is missing. Sections with nothing to choose are left out. `i` is
     * the item to focus first and is clamped into the list's range.
     */
    public final PlayerMenu buildMenu(int i) {
        // Every section below reads this single snapshot of state, so the menu reflects one
        // moment.
        PlaybackState state = (PlaybackState) this.playerManager.playback.state.getValue();
        if (state != null) {
            MediaItem mediaItem = state.media;
            MediaInfo mediaInfo = state.info;
            TrackGroups status = state.tracks;

            MediaPlayer player = this.playerManager.player;
            TrackInfo trackInfo;
            if (player != null) {
                trackInfo = player.getTrackParameters();
            } else {
                trackInfo = null;
            }

            // Without track parameters, for example when no player is set, no menu is built.
            if (trackInfo != null) {
                TrackMap trackMap = trackInfo.overrides;
                ArrayList menuItems = new ArrayList<>();
                AssetIndex labels = this.trackLabels;
                // Numbered-name factory shared by the audio and subtitle sections for tracks
                // without a language label.
                LabelFactory labelFactory = (LabelFactory) labels.trackNameFactory;
                String autoLabel = (String) labels.autoLabel;

                // supported video tracks as (group, track index) pairs
                ArrayList videoGroups = TrackUtils.groupsOfType(status, 2);
                // Flat list of (group, track index) pairs across all type 2 groups, keeping only
                // the indices their group reports as supported.
                ArrayList videoTracks = new ArrayList<>();
                // Indices 0 up to but not including group.length are scanned per group, so a group
                // with 3 tracks where index 1 is unsupported adds pairs for 0 and 2.
                for (TrackGroupSlot group : (ArrayList<TrackGroupSlot>) videoGroups) {
                    IntRange range = CoroutineUtils.rangeUntil(0, group.length);
                    ArrayList supported = new ArrayList<>();
                    Iterator rangeIterator = range.iterator();
                    while (true) {
                        RangeIterator indices = (RangeIterator) rangeIterator;
                        if (!indices.hasMore) {
                            break;
                        }
                        Object index = indices.next();
                        if (group.isSupported(((Number) index).intValue())) {
                            supported.add(index);
                        }
                    }
                    ArrayList pairs = new ArrayList<>(IterablesKt.sizeOrDefault(supported));
                    for (Number number : (ArrayList<Number>) supported) {
                        Integer trackIndex = number.intValue();
                        pairs.add(new GroupSnapshot(group, trackIndex));
                    }
                    Collections2.addAllTo(pairs, videoTracks);
                }
                // The pairs are sorted with this comparator before labels and indices are derived,
                // so the menu order follows the sort and not the groups' order.
                ComparatorFactory comparatorFactory = new ComparatorFactory((byte) 17);
                List sortedTracks = CollectionUtils.sortedWith(videoTracks, new ComparatorWrapper(comparatorFactory, (byte) 10));
                List defaultOptions = EmptyList.INSTANCE;
                List qualityOptions;
                // The quality section needs at least two supported tracks. With fewer, the empty
                // list makes addOptionSection skip the section.
                if (sortedTracks.size() >= 2) {
                    // The first override whose track type is 2 counts as the user's fixed quality.
                    // With none, the Auto option is selected.
                    ValuesIterator overrideIterator = trackMap.values().listIterator(0);
                    Object found;
                    do {
                        if (!overrideIterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = overrideIterator.next();
                    } while (((SelectedTrack) found).track.type != 2);
                    SelectedTrack videoOverride = (SelectedTrack) found;
                    // Heights of all sorted tracks, used to find labels that would otherwise
                    // collide.
                    ArrayList heights = new ArrayList<>(IterablesKt.sizeOrDefault(sortedTracks));
                    for (GroupSnapshot pair : (List<GroupSnapshot>) sortedTracks) {
                        heights.add(Integer.valueOf(((TrackGroupSlot) pair.first).getFormat(((Number) pair.second).intValue()).height));
                    }
                    ArrayList trackOptions = new ArrayList<>(IterablesKt.sizeOrDefault(sortedTracks));
                    for (GroupSnapshot pair : (List<GroupSnapshot>) sortedTracks) {
                        TrackGroupSlot group = (TrackGroupSlot) pair.first;
                        int trackIndex = ((Number) pair.second).intValue();
                        Format format = group.getFormat(trackIndex);
                        TrackType trackType = group.trackType;
                        int sameHeight;
                        // Counts the tracks that share this track's height, itself included. For
                        // heights [1080, 720, 720], each 720 track counts 2 and gets the detailed
                        // label, while 1080 counts 1.
                        if (heights.isEmpty()) {
                            sameHeight = 0;
                        } else {
                            sameHeight = 0;
                            for (Number number : (ArrayList<Number>) heights) {
                                // The count is guarded against int overflow, which raises an error
                                // instead of wrapping below zero.
                                if (number.intValue() == format.height && ++sameHeight < 0) {
                                    CollectionsIndexKt.throwCountOverflow();
                                    throw null;
                                }
                            }
                        }
                        // tracks sharing a height need a more detailed label
                        String label = TrackUtils.qualityLabel(format, sameHeight > 1);
                        // A track is marked only when the override targets its group and lists its
                        // index. Otherwise every specific track is unselected and Auto is chosen.
                        boolean selected = videoOverride != null && videoOverride.track.equals(trackType) && videoOverride.indices.contains(trackIndex);
                        QualitySelection selection = new QualitySelection(trackType, trackIndex);
                        trackOptions.add(new TrackOption(label, selected, selection));
                    }
                    // Finds the first sorted track that its group currently marks as selected, so
                    // Auto can show what the player picked.
                    Iterator trackIterator = sortedTracks.iterator();
                    Object current;
                    TrackGroupSlot currentGroup;
                    int currentIndex;
                    do {
                        if (!trackIterator.hasNext()) {
                            current = null;
                            break;
                        }
                        current = trackIterator.next();
                        GroupSnapshot pair = (GroupSnapshot) current;
                        currentGroup = (TrackGroupSlot) pair.first;
                        currentIndex = ((Number) pair.second).intValue();
                    } while (!currentGroup.selected[currentIndex]);
                    GroupSnapshot selectedPair = (GroupSnapshot) current;
                    // The suffix is added only in Auto mode with a selected track found: autoLabel
                    // becomes the original label, " (", the short quality label and ")". With an
                    // override, the plain label stays.
                    if (selectedPair != null && videoOverride == null) {
                        Format format = ((TrackGroupSlot) selectedPair.first).getFormat(((Number) selectedPair.second).intValue());
                        String label = TrackUtils.qualityLabel(format, false);
                        autoLabel = new StringBuilder(autoLabel).append(" (").append(label).append(")").toString();
                    }
                    // Auto is selected exactly when no type 2 override exists, matching the
                    // per-track rule above.
                    boolean isAuto = videoOverride == null;
                    NoTrackAction noTrackAction = NoTrackAction.INSTANCE;
                    // Auto is always the first option, ahead of the sorted tracks.
                    qualityOptions = CollectionUtils.plus(ListsKt.listOf(new TrackOption(autoLabel, isAuto, noTrackAction)), trackOptions);
                } else {
                    qualityOptions = defaultOptions;
                }
                // Type code 2 goes to QualityAction together with these options.
                addOptionSection(this, menuItems, R.drawable.ic_quality, R.string.player_quality, 2, qualityOptions);

                // Each type 1 group becomes one option; individual tracks within a group are not
                // listed.
                ArrayList audioGroups = TrackUtils.groupsOfType(status, 1);
                List audioOptions;
                // The audio section appears only with at least two groups. Otherwise the empty
                // list hides it.
                if (audioGroups.size() >= 2) {
                    // The first type 1 override decides which group counts as chosen.
                    ValuesIterator audioIterator = trackMap.values().listIterator(0);
                    Object foundAudio;
                    do {
                        if (!audioIterator.hasNext()) {
                            foundAudio = null;
                            break;
                        }
                        foundAudio = audioIterator.next();
                    } while (((SelectedTrack) foundAudio).track.type != 1);
                    SelectedTrack audioOverride = (SelectedTrack) foundAudio;
                    ArrayList arrayList = new ArrayList<>(IterablesKt.sizeOrDefault(audioGroups));
                    int index = 0;
                    // `number` is the 1-based position, used for unnamed groups. The overflow
                    // check stops the index from wrapping.
                    for (Object item : audioGroups) {
                        int number = index + 1;
                        if (index < 0) {
                            CollectionsIndexKt.throwIndexOverflow();
                            throw null;
                        }
                        TrackGroupSlot group = (TrackGroupSlot) item;
                        // The group's first track stands in for the whole group's language and
                        // channel count.
                        Format format = group.getFormat(0);
                        TrackType trackType = group.trackType;
                        String name = TrackUtils.languageLabel(format);
                        // With no language label, the group gets a numbered name. For example, the
                        // second group gives factory(2).
                        if (name == null) {
                            name = (String) labelFactory.invoke(number);
                        }
                        int channels = format.channelCount;
                        // Channel counts map to suffixes: 1 to "1.0", 2 to "2.0", 6 to "5.1" and 8
                        // to "7.1". Any other count adds no suffix, so the label is just the name.
                        String label = CollectionUtils.joinToString(ArrayCopies.listOfNotNull(new String[]{name,
                                channels != 1 ? channels != 2 ? channels != 6 ? channels != 8 ? null : "7.1" : "5.1" : "2.0" : "1.0"}),
                                " \u00b7 ", null, null, null, 62);
                        // An override, if present, decides the selection. Otherwise the group's
                        // own selection state is used.
                        boolean selected = audioOverride != null ? audioOverride.track.equals(trackType) : group.isSelected();
                        TrackSelectAction trackSelectAction = new TrackSelectAction(trackType);
                        arrayList.add(new TrackOption(label, selected, trackSelectAction));
                        index = number;
                    }
                    audioOptions = arrayList;
                } else {
                    audioOptions = defaultOptions;
                }
                addOptionSection(this, menuItems, R.drawable.ic_audio_track, R.string.player_audio, 1, audioOptions);

                // Subtitle groups are sorted before labeling, so the numbering of unnamed
                // subtitles follows the sorted order.
                List textGroups = CollectionUtils.sortedWith(TrackUtils.groupsOfType(status, 3), new ComparatorFactory((byte) 18));
                if (!textGroups.isEmpty()) {
                    // When type 3 is disabled, every subtitle option shows as unselected and Off
                    // is chosen.
                    boolean textDisabled = trackInfo.disabledTypes.contains(3);
                    ValuesIterator textIterator = trackMap.values().listIterator(0);
                    Object foundText;
                    do {
                        if (!textIterator.hasNext()) {
                            foundText = null;
                            break;
                        }
                        foundText = textIterator.next();
                    } while (((SelectedTrack) foundText).track.type != 3);
                    // The override for type 3, if any, picks the chosen subtitle group.
                    SelectedTrack textOverride = (SelectedTrack) foundText;

                    ArrayList list = new ArrayList<>(IterablesKt.sizeOrDefault(textGroups));
                    Iterator groupIterator = textGroups.iterator();
                    int subtitleIndex = 0;
                    while (groupIterator.hasNext()) {
                        TrackGroupSlot group = (TrackGroupSlot) groupIterator.next();
                        Format format = group.getFormat(0);
                        TrackType trackType = group.trackType;
                        String label = TrackUtils.languageLabel(format);
                        if (label == null) {
                            // Embedded captions get the captions label. Only other unnamed groups
                            // advance the counter, so with groups [English, captions, unnamed] the
                            // unnamed one is numbered 1.
                            if (TrackUtils.isEmbeddedCaptions(format)) {
                                label = (String) labels.captionsLabel;
                            } else {
                                subtitleIndex++;
                                label = (String) labelFactory.invoke(subtitleIndex);
                            }
                        }
                        // Same selection rule as audio: the override first, then the group's own
                        // state.
                        boolean selected = textOverride != null ? textOverride.track.equals(trackType) : group.isSelected();
                        // A group is shown as selected only when subtitles are not disabled.
                        boolean shown = !textDisabled && selected;
                        TrackSelectAction trackSelectAction = new TrackSelectAction(trackType);
                        list.add(new TrackOption(label, shown, trackSelectAction));
                    }

                    String offLabel = (String) labels.offLabel;
                    // Off is selected when no subtitle option is shown as selected.
                    boolean offSelected = true;
                    if (!list.isEmpty()) {
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            if (((TrackOption) it.next()).selected) {
                                offSelected = false;
                                break;
                            }
                        }
                    }

                    SubtitleOffAction offAction = SubtitleOffAction.INSTANCE;
                    // Reuses defaultOptions. When no text groups exist, it stays empty and the
                    // subtitle section is left out.
                    defaultOptions = CollectionUtils.plus(ListsKt.listOf(new TrackOption(offLabel, offSelected, offAction)), list);
                }
                // Type code 3 goes to QualityAction for this section.
                addOptionSection(this, menuItems, R.drawable.ic_subtitles, R.string.player_subtitles, 3, defaultOptions);

                MediaPlayer speedPlayer = this.playerManager.player;
                PlaybackParams playbackParam;
                float speed;
                // Without a player or playback parameters, speed counts as normal (1.0).
                if (speedPlayer != null && (playbackParam = speedPlayer.getPlaybackParams()) != null) {
                    speed = playbackParam.speed;
                } else {
                    speed = 1.0f;
                }

                String optionString;
                String description = getContext().getString(R.string.player_speed);
                String optionValue = TrackUtils.speedLabel(speed);

                // Each preset speed becomes a (label, selected) choice, in the order of
                // TrackUtils.SPEEDS.
                Iterable speeds = TrackUtils.SPEEDS;
                ArrayList map = new ArrayList<>(IterablesKt.sizeOrDefault(speeds));
                for (Number number : (Iterable<Number>) speeds) {
                    float val = number.floatValue();
                    optionString = TrackUtils.speedLabel(val);
                    // Exact float equality. A current speed not in SPEEDS still shows as the
                    // value, but no choice is marked.
                    Boolean bool = val == speed;
                    map.add(new GroupSnapshot(optionString, bool));
                }

                // The speed item is always added, so the menu holds at least one item and the
                // clamp at the end has a valid range.
                PlaybackControlAction speedAction = new PlaybackControlAction(this, (byte) 0);

                addMenuItem(menuItems, this, R.drawable.ic_speed, description, optionValue, map, speedAction);

                // Repeat is offered only when the media reports a duration.
                if (mediaInfo.duration != null) {
                    MediaPlayer repeatPlayer = this.playerManager.player;
                    int repeatIndex;
                    if (repeatPlayer != null) {
                        // The player's thread is checked before repeatMode is read.
                        repeatPlayer.verifyThread();
                        // Repeat mode 1 maps to the "on" choice at index 1; any other mode shows
                        // as off.
                        if (repeatPlayer.repeatMode == 1) {
                            repeatIndex = 1;
                        } else {
                            repeatIndex = 0;
                        }
                    } else {
                        repeatIndex = 0;
                    }

                    GroupSnapshot[] repeatChoices = new GroupSnapshot[2];
                    List repeatOptions = CollectionsIndexKt.listOf(new String[] {
                        getContext().getString(R.string.player_repeat_off),
                        getContext().getString(R.string.player_repeat_on)
                    });
                    String menuTitle = getContext().getString(R.string.player_repeat);

                    String repeatOption = (String) repeatOptions.get(repeatIndex);

                    // True when repeatIndex is 0, so exactly one of the two choices is marked.
                    Boolean offSelected = (repeatIndex ^ 1) != 0;
                    repeatChoices[0] = new GroupSnapshot(repeatOptions.get(0), offSelected);
                    Boolean oneSelected = repeatIndex != 0;
                    repeatChoices[1] = new GroupSnapshot(repeatOptions.get(1), oneSelected);

                    PlaybackControlAction repeatAction = new PlaybackControlAction(this, (byte) 1);

                    addMenuItem(menuItems, this, R.drawable.ic_repeat, menuTitle, repeatOption, CollectionsIndexKt.listOf(repeatChoices), repeatAction);
                }

                // Re-checks availability each time the menu is built, so changes in the app-op
                // mode are picked up.
                if (getPictureInPictureAvailable()) {
                    int pipRes = R.drawable.ic_picture_in_picture;
                    String properties = getContext().getString(R.string.player_picture_in_picture);
                    PipAction pipResult = new PipAction(this, (byte) 11);

                    // The action has no current value, unlike the setting sections above.
                    menuItems.add(new PromptConfig(pipRes, properties, null, null, null, false, false, pipResult, 252));
                }

                SitePlayerPreference playerInfo;
                // The per-site preference is offered only for the site player and only when the
                // current tab has a non-empty host.
                if (this.sitePlayer) {
                    PlayerCallback h = this.callback;
                    if (h == null) {
                        AppGlobals.throwUninitialized("callback");
                        throw null;
                    }
                    SiteSettings siteSettings = h.host.siteSettings;
                    String siteKey = ((TabState) siteSettings.currentTab.state.getValue()).host;
                    // The current tab's host is the key for the per-site built-in-player setting.
                    if (siteKey.length() != 0) {
                        Boolean override;
                        if (siteKey.length() == 0) {
                            override = null;
                        } else {
                            SettingsCache cache = siteSettings.cache;
                            override = cache.getBuiltInPlayers().get(siteKey);
                        }

                        // If app settings are not initialized, an error is logged and no menu is
                        // returned at all.
                        AppSettings res = AppGlobals.settings;
                        if (res == null) {
                            AppLogger.illegalState("AppContext is not initialized");
                            return null;
                        }

                        // Without a stored preference, the built-in player counts as the default.
                        boolean value = res.prefs.getBoolean("built_in_player_by_default", true);
                        playerInfo = new SitePlayerPreference(siteKey, override, value);
                    } else {
                        playerInfo = null;
                    }
                } else {
                    playerInfo = null;
                }

                // The value text shows the effective choice: the site's override if set, otherwise
                // the global default.
                if (playerInfo != null) {
                    Context context = getContext();
                    Boolean override = playerInfo.setting;
                    String str3 = context.getString((override != null ? override.booleanValue() : playerInfo.byDefault)
                            ? R.string.player_for_site_built_in : R.string.player_for_site_site);
                    // Index this item will take in the list, passed to the action for updating the
                    // entry in place.
                    int position = menuItems.size();
                    Integer globeRes = R.drawable.ic_globe;
                    String forSiteTitle = getContext().getString(R.string.player_for_site);
                    ForSiteAction forSiteAction = new ForSiteAction(this, playerInfo, position, (byte) 1);
                    menuItems.add(new PromptConfig(globeRes, forSiteTitle, str3, null, null, false, true, forSiteAction, 88));
                }

                Capabilities capabilities = this.capabilities;
                if (!capabilities.restricted) {
                    Integer openRes = R.drawable.ic_open_in_new;
                    String openTitle = getContext().getString(R.string.player_open_in_other_app);
                    // The open-in-other-app item is marked with the separator flag only when no
                    // per-site item was added.
                    boolean separated = playerInfo == null;
                    OpenAction openAction = new OpenAction(this, state, (byte) 0);
                    menuItems.add(new PromptConfig(openRes, openTitle, null, null, null, false, separated, openAction, 124));
                }

                // Download needs the capability and either a file source, or a remote source that
                // is neither live nor protected.
                if (capabilities.canDownload() && (mediaItem.sourceType == SourceType.FILE || MediaChecks.isRemote(mediaItem) && !mediaInfo.live && !mediaInfo.protectedStream)) {
                    Integer downloadRes = R.drawable.ic_downloads;
                    String downloadTitle = getContext().getString(R.string.download);
                    OpenAction downloadAction = new OpenAction(this, state, (byte) 1);
                    menuItems.add(new PromptConfig(downloadRes, downloadTitle, null, null, null, false, false, downloadAction, 252));
                }

                String hint = getContext().getString(R.string.player_menu_hint);
                String title = buildTitle(mediaItem, state.height, null);
                String closeHint = getContext().getString(R.string.player_panel_close);
                // Clamps the requested focus index into the list's range. For example, i = 5 with
                // 3 items gives 2, and a negative i gives 0. The range is never empty because the
                // speed item is always present.
                int i4 = CoroutineUtils.coerceIn(i, 0, menuItems.size() - 1);
                return new PlayerMenu(hint, title, menuItems, closeHint, i4);
            }
        }
        return null;
    }

    /**
     * Also records the flag in startScrimVisible.
     */
    public final void setStartScrimVisible(boolean z) {
        this.startScrimVisible = z;
        // Visible scrim: transparent background (0) and the scrim view shown. Hidden scrim: opaque
        // black (-16777216 is 0xFF000000) behind the player and in its shutter, and the scrim view
        // gone.
        int i = z ? 0 : -16777216;
        setBackgroundColor(i);
        PlayerViews g = this.views;
        ((PlayerView) g.vPlayer).setShutterBackgroundColor(i);
        g.vStartScrim.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the overlay and the player view, enables back handling and resolves the title and
     * details shown in the OSD. It does not bind a player; attachPlayer does that.
     */
    public final void showMedia(MediaItem mediaItem, boolean z, String str, String str2) {
        setVisibility(View.VISIBLE);
        PlayerViews g = this.views;
        ((PlayerView) g.vPlayer).setVisibility(View.VISIBLE);
        this.backHandler.setEnabled(true);

        // Stored for closePlayer and buildMenu, which treat site-player sessions differently.
        this.sitePlayer = z;
        Object obj = null;
        // A blank explicit title counts as absent, so the lookup moves on to the media item.
        if (str != null) {
            if (StringUtils.isBlank(str)) {
                str = null;
            }
            obj = str;
        }
        if (obj == null) {
            String str3 = mediaItem.title;
            obj = str3;
            if (str3 != null) {
                if (StringUtils.isBlank(str3)) {
                    str3 = null;
                }
                obj = str3;
            }
            // Reached when neither the argument nor the item's title is usable.
            if (obj == null) {
                // fall back to the last path segment, then the host, then the whole url
                String str4 = mediaItem.url;
                // For a URL whose path ends in the segment "clip.mp4", that segment becomes the
                // title.
                String lastPathSegment = Uri.parse(str4).getLastPathSegment();
                // If the last segment is missing or blank, the host is used instead.
                if (lastPathSegment == null || StringUtils.isBlank(lastPathSegment)) {
                    lastPathSegment = Uri.parse(str4).getHost();
                }
                // With neither a segment nor a host, the raw URL is the title, so the title is
                // never null here.
                obj = lastPathSegment != null ? lastPathSegment : str4;
            }
        }
        this.title = (String) obj;
        // An empty details string is stored as null, so buildTitle drops it.
        this.details = str2 == null || str2.length() <= 0 ? null : str2;

        // A site-player label is given to the hint controller only for site sessions, and null for
        // built-in ones.
        String str5 = z ? getContext().getString(R.string.site_player) : null;
        MenuHintController v = this.menuHint;
        // The controller is refreshed only when the label actually changes.
        if (!AppGlobals.areEqual(v.label, str5)) {
            v.label = str5;
            v.refresh();
        }
        ((TextView) g.btnBack).setText(z ? R.string.player_watch_on_site : R.string.player_back_to_page);

        // The previous item's height must not carry into this one.
        this.videoHeight = null;
        ((VideoOsdView) g.vOsd).setCaptions(this.title, buildTitle(mediaItem, null, this.details));
    }
}
