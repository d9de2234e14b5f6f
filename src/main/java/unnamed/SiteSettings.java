package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The per-site settings of the browser as the player offers them: currentTab.state holds the
 * current tab's TabState, cache the stored per-host settings. Changes are stored in scope.
 */
public final class SiteSettings {
    public final CurrentTab currentTab = new CurrentTab();
    public final SettingsCache cache;
    public final CoroutineScope scope;
    /** Runs when a change is stored (the screen shows the host's settings again); may be null. */
    public Runnable onSaved;

    public SiteSettings(SettingsCache cache, CoroutineScope scope) {
        this.cache = cache;
        this.scope = scope;
    }

    /**
     * Stores whether media of host plays in the built-in player; null removes the setting. Started
     * undispatched, so the in-memory setting has changed when this returns.
     */
    public final void setBuiltInPlayer(String host, Boolean builtIn) {
        store((scope, continuation) -> cache.updateBuiltInPlayer(host, builtIn, continuation));
    }

    /** Stores whether ads are blocked on host; null removes the setting. Started undispatched, as setBuiltInPlayer. */
    public final void setAdBlock(String host, Boolean adBlock) {
        store((scope, continuation) -> cache.updateAdBlock(host, adBlock, continuation));
    }

    /** Stores how host is shown (mobile or desktop); null removes the setting. Started undispatched. */
    public final void setSiteView(String host, SiteView siteView) {
        store((scope, continuation) -> cache.updateSiteView(host, siteView, continuation));
    }

    /** Stores the zoom of host's pages; null removes the setting. Started undispatched. */
    public final void setPageZoom(String host, Integer zoom) {
        store((scope, continuation) -> cache.updatePageZoom(host, zoom, continuation));
    }

    /** Stores the popup block level of host (0 allows popups; null removes the setting). Started undispatched. */
    public final void setPopupBlockLevel(String host, Integer level) {
        store((scope, continuation) -> cache.updatePopupBlockLevel(host, level, continuation));
    }

    /** Runs update in scope, started undispatched; onSaved runs once it is stored. */
    private void store(Function2<CoroutineScope, Continuation<? super Unit>, Object> update) {
        Job job = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, update);
        Runnable saved = this.onSaved;
        if (saved != null) {
            job.invokeOnCompletion(cause -> {
                saved.run();
                return Unit.INSTANCE;
            });
        }
    }

    /** The current tab; state holds its TabState. */
    public static final class CurrentTab {
        public final MutableStateFlow<Object> state = StateFlowKt.MutableStateFlow(new TabState(null, ""));
    }
}
