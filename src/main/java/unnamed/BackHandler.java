/*
 * Routes a back press to the object this handler was built for: the kind byte picks a branch of
 * onBackPressed, which casts target to the matching type and closes or steps back within it.
 * Several branches first undo an inner state, such as an active filter, an open panel or a
 * settings sub-screen, and close only when none is left. kind and target are fixed at
 * construction, so a mismatched pair fails with ClassCastException on the first back press.
 */
package unnamed;

import com.sylador.tvwebbrowser.activity.main.view.CursorMenuView;
import com.sylador.tvwebbrowser.activity.main.view.DownloadsScreenView;
import com.sylador.tvwebbrowser.activity.main.view.HistoryScreenView;
import com.sylador.tvwebbrowser.activity.main.view.PhoneActionsSheet;
import com.sylador.tvwebbrowser.activity.main.view.PhoneBookmarksView;
import com.sylador.tvwebbrowser.activity.main.view.PhoneDownloadsView;
import com.sylador.tvwebbrowser.activity.main.view.PhoneHistoryView;
import com.sylador.tvwebbrowser.activity.main.view.PhoneMenuSheet;
import com.sylador.tvwebbrowser.activity.main.view.PhoneSettingsView;
import com.sylador.tvwebbrowser.activity.main.view.PhoneSiteSheet;
import com.sylador.tvwebbrowser.activity.main.view.PhoneTabSwitcher;
import com.sylador.tvwebbrowser.activity.main.view.PlayerPanelView;
import com.sylador.tvwebbrowser.activity.main.view.PlayerScreenView;
import com.sylador.tvwebbrowser.activity.main.view.SettingsRowsView;
import com.sylador.tvwebbrowser.activity.main.view.SettingsScreenView;
import com.sylador.tvwebbrowser.activity.main.view.TvSendScreenView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class BackHandler extends BackCallback {
    public final byte kind;
    public final Object target;

    /**
     * Kinds 0 to 18 each name one target type and anything else reaches the default branch; this
     * form passes false to BackCallback.
     */
    public BackHandler(Object target, byte kind) {
        super(false);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 5 wraps a MapValueResolver, which receives this handler on each back press; only this
     * form passes true to BackCallback.
     */
    public BackHandler(MapValueResolver lambda) {
        super(true);
        this.kind = (byte) 5;
        this.target = lambda;
    }

    @Override // unnamed.BackCallback
    public final void onBackPressed() {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((PanelView) target).dismiss();
                return;
            case 1:
                ((CursorMenuView) target).animateOut(CursorMenuAnimation.ROTATE_OUT);
                return;
            case 2:
                ((DownloadsScreenView) target).hide();
                return;
            case 3:
                FragmentStackManager manager = (FragmentStackManager) target;
                // execPendingActions(true) runs before the active check, so it runs on both paths
                // that follow.
                manager.execPendingActions(true);
                if (manager.stateHolder.active) {
                    manager.execPendingActions(false);
                    manager.setExecuting(true);
                    ArrayList pendingOps = manager.pendingOps;
                    ArrayList pendingIsPop = manager.pendingIsPop;
                    // startIndex equals the top index, so the loop moves exactly one record: for a
                    // back stack [A, B, C], startIndex is 2, C goes to pendingOps with a TRUE pop
                    // flag, and [A, B] remain. An empty or null back stack keeps -1 and skips
                    // execution.
                    int startIndex = -1;
                    if (manager.backStack != null && !manager.backStack.isEmpty()) {
                        startIndex = manager.backStack.size() - 1;
                    }
                    if (startIndex >= 0) {
                        for (int i = manager.backStack.size() - 1; i >= startIndex; i--) {
                            pendingOps.add(manager.backStack.remove(i));
                            pendingIsPop.add(Boolean.TRUE);
                        }
                        manager.executing = true;
                        // The finally block calls endExecution even if executeOps throws.
                        try {
                            manager.executeOps(manager.pendingOps, manager.pendingIsPop);
                        } finally {
                            manager.endExecution();
                        }
                    }
                    manager.updateTransitions();
                    // Null-valued registry entries are pruned after every active back press,
                    // whether or not a record was popped.
                    manager.registry.entries.values().removeAll(Collections.singleton(null));
                    return;
                }
                // With the state holder inactive, the back press goes to the registered callbacks
                // instead of the stack.
                manager.callbacks.dispatch();
                return;
            case 4:
                HistoryScreenView historyView = (HistoryScreenView) target;
                HistoryNavigator navigator = historyView.navigator;
                if (navigator != null) {
                    // A set filter is cleared, both in the field and through setFilter(null), and
                    // the screen stays open; only a later press reaches handleBack.
                    if (navigator.filter == null) {
                        historyView.handleBack();
                        return;
                    }
                    navigator.filter = null;
                    navigator.setFilter(null);
                    return;
                }
                CheckUtil.throwUninitialized("navigator");
                throw null;
            case 5:
                ((MapValueResolver) target).invoke(this);
                return;
            case 6:
                VideoHintController hint = (VideoHintController) target;
                // tab is read before hide(false) runs; a non-null tab then posts a kind 11
                // BrowserScreenTask through browser.post instead of running it inline.
                TabInfo tab = hint.tab;
                hint.hide(false);
                if (tab != null) {
                    BrowserScreen browser = hint.host.browser;
                    browser.post(new BrowserScreenTask(browser, tab, (byte) 11));
                    return;
                }
                return;
            case 7:
                ((PhoneActionsSheet) target).hide();
                return;
            case 8:
                PhoneBookmarksView bookmarksView = (PhoneBookmarksView) target;
                int defaultValue = PhoneBookmarksView.INITIAL_STATE;
                bookmarksView.hideKeyboard();
                BookmarksController navigator2 = bookmarksView.navigator;
                if (navigator2 != null) {
                    // goBack returning false is treated as nothing left to go back to, so the view
                    // hides; the keyboard is hidden first in both cases.
                    if (!navigator2.goBack()) {
                        bookmarksView.hide();
                        return;
                    }
                    return;
                }
                CheckUtil.throwUninitialized("navigator");
                throw null;
            case 9:
                ((PhoneDownloadsView) target).hide();
                return;
            case 10:
                PhoneHistoryView historyView2 = (PhoneHistoryView) target;
                historyView2.handleBack();
                return;
            case 11:
                ((PhoneMenuSheet) target).hide();
                return;
            case 12:
                PhoneSettingsView settingsView = (PhoneSettingsView) target;
                ((SettingsRowsView) settingsView.views.rows).refresh();
                SettingsNavigator navigator3 = settingsView.navigator;
                if (navigator3 != null) {
                    // Not busy and inside a sub-screen, back leaves it by clearing currentScreen
                    // and both pending flags before applyPending; otherwise the whole settings
                    // view hides. The rows refresh first in every case.
                    if (!navigator3.busy && navigator3.currentScreen != null) {
                        navigator3.currentScreen = null;
                        navigator3.pendingRestore = false;
                        navigator3.pendingRefresh = false;
                        navigator3.applyPending();
                        return;
                    }
                    settingsView.hide();
                    return;
                }
                CheckUtil.throwUninitialized("navigator");
                throw null;
            case 13:
                ((PhoneSiteSheet) target).hide();
                return;
            case 14:
                ((PhoneTabSwitcher) target).hide();
                return;
            case 15:
                PlayerScreenView playerView = (PlayerScreenView) target;
                PlayerViews playerViews = playerView.views;
                // An open panel absorbs the press; only with it closed does the player close with
                // CloseReason.BACK.
                if (((PlayerPanelView) playerViews.vPanel).isOpen()) {
                    ((PlayerPanelView) playerViews.vPanel).hide();
                    return;
                } else {
                    playerView.closePlayer(CloseReason.BACK);
                    return;
                }
            case 16:
                ((SettingsScreenView) target).close();
                return;
            case 17:
                ((TvSendScreenView) target).hide();
                return;
            case 18:
                DeferredRunner deferred = (DeferredRunner) target;
                // enabled is cleared before drain runs, so drain sees the runner disabled.
                deferred.enabled = false;
                deferred.drain();
                return;
            // Any kind not matched above, including values past 18, is treated as a
            // SettingsScreenBinding.
            default:
                ((SettingsScreenBinding) target).releaseRecognizer();
                return;
        }
    }
}
