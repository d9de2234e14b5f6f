package unnamed;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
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

    public SiteSettings(SettingsCache cache, CoroutineScope scope) {
        this.cache = cache;
        this.scope = scope;
    }

    /**
     * Stores whether media of host plays in the built-in player; null removes the setting. Started
     * undispatched, so the in-memory setting has changed when this returns.
     */
    public final void setBuiltInPlayer(String host, Boolean builtIn) {
        SettingsCache cache = this.cache;
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED,
                (scope, continuation) -> cache.updateBuiltInPlayer(host, builtIn, continuation));
    }

    /** Stores whether ads are blocked on host; null removes the setting. Started undispatched, as setBuiltInPlayer. */
    public final void setAdBlock(String host, Boolean adBlock) {
        SettingsCache cache = this.cache;
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED,
                (scope, continuation) -> cache.updateAdBlock(host, adBlock, continuation));
    }

    /** Stores how host is shown (mobile or desktop); null removes the setting. Started undispatched. */
    public final void setSiteView(String host, SiteView siteView) {
        SettingsCache cache = this.cache;
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED,
                (scope, continuation) -> cache.updateSiteView(host, siteView, continuation));
    }

    /** Stores the zoom of host's pages; null removes the setting. Started undispatched. */
    public final void setPageZoom(String host, Integer zoom) {
        SettingsCache cache = this.cache;
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED,
                (scope, continuation) -> cache.updatePageZoom(host, zoom, continuation));
    }

    /** The current tab; state holds its TabState. */
    public static final class CurrentTab {
        public final MutableStateFlow<Object> state = StateFlowKt.MutableStateFlow(new TabState(null, ""));
    }
}
