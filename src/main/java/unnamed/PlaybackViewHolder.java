package unnamed;

import android.view.View;
import android.widget.TextView;

import com.sylador.tvwebbrowser.activity.main.view.TvFindBarView;

/**
 * State of the TV main screen: the browser screen (see BrowserScreen) with the panel that shows the
 * current tab and its switcher, the find bar with its finder, and voice input for the find query.
 */
public final class PlaybackViewHolder extends BrowserScreen implements VoiceInputSource {
    public final ScreenBinding binding;
    public final VisibilityLayout visibilityLayout;
    public final MainActivityHolder.Finder finder;
    public final TvFindBarView findBar;
    public final SettingsScreenBinding voiceInput;
    /** Receives the tab to bring to the front. */
    public final ResultCallback onShowTab;
    /** True while the screen is busy with a change; tabs are not shown meanwhile. */
    public boolean busy;
    /** A tab waiting to be shown; null when there is none. */
    public TabMenuItem pendingTab;

    public PlaybackViewHolder(BrowserUi ui, Repository tabsManager, View overlay, View player,
                              ScreenBinding binding, VisibilityLayout visibilityLayout, MainActivityHolder.Finder finder,
                              TvFindBarView findBar, SettingsScreenBinding voiceInput, ResultCallback onShowTab) {
        super(ui, tabsManager, overlay, player);
        this.binding = binding;
        this.visibilityLayout = visibilityLayout;
        this.finder = finder;
        this.findBar = findBar;
        this.voiceInput = voiceInput;
        this.onShowTab = onShowTab;
    }

    /** The tab of a switcher item, or null when the item is not a tab. */
    public final TabMenuItem tabFor(Object item) {
        return item instanceof TabMenuItem ? (TabMenuItem) item : null;
    }

    public final void showTab(TabMenuItem tab) {
        this.onShowTab.invoke(tab);
    }

    /** Sets text on the TextView with the given id in the screen; other ids are ignored. */
    public final void bindText(int id, String text) {
        View view = this.binding.root.findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    /** Asks for the find query by voice; the result goes to onVoiceResult. */
    public final void startFindVoiceInput() {
        this.voiceInput.startVoiceInput(this, "free_form");
    }

    /** The spoken text becomes the find query; the bar's text watcher starts the search. */
    @Override
    public final void onVoiceResult(String text) {
        this.findBar.setQuery(text);
    }

    /** D-pad down from the find bar: focus goes to the page of the tab in front, if it has one. */
    public final void onDownFromFindBar() {
        TabMenuItem tab = tabFor(this.binding.switcher.getCurrent());
        if (tab == null || !tab.isWebEngineCreated()) {
            return;
        }
        View view = tab.getWebEngine().getView();
        if (view != null) {
            view.requestFocus();
        }
    }

    /** The part of the screen that a hide animation takes away. */
    public static final class VisibilityLayout {
        /** Set to GONE when the hide animation ends. */
        public final View container;

        public VisibilityLayout(View container) {
            this.container = container;
        }
    }
}
