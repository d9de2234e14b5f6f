package unnamed;

import com.sylador.tvwebbrowser.TVBro;
import com.sylador.tvwebbrowser.webengine.webview.WebViewWebEngine;

/**
 * Builds a lazily created value of its owner; kind picks which. kind 1: the web engine of a
 * TabMenuItem, a WebViewWebEngine on the app context opened at the tab's URL and restored from its
 * saved state.
 */
public final class ActivityListener implements ValueFactory {
    public final Object owner;
    public final byte kind;

    public ActivityListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object create() {
        if (this.kind == 1) {
            TabMenuItem tab = (TabMenuItem) this.owner;
            return new WebViewWebEngine(TVBro.instance, tab.getUrl(), tab.getSavedState());
        }
        throw new IllegalStateException("No value of kind " + this.kind + " for " + this.owner);
    }
}
