package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import java.util.function.Consumer;

/**
 * The object the home page's script reaches as "TVBroHome": it asks for its links, which come back
 * through renderLinks and applySearchEngine (SwitchRunnable kind 6), and for the favorite dialogs
 * of its add tile and of its tiles' edit buttons (kind 5, on the tab's EngineCallback). Script calls
 * arrive on a background thread, so each is posted to the main thread, where the tab is checked to
 * show the home page still; other pages get nothing.
 */
public final class HomePageJsInterface {
    public final WebTab tab;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HomePageJsInterface(WebTab tab) {
        this.tab = tab;
    }

    /** The page is ready for its links: the favorites on the home page, in their order. */
    @JavascriptInterface
    public final void requestLinks() {
        mainHandler.post(new SwitchRunnable(tab, tab, (byte) 6));
    }

    /** The add tile: the new favorite dialog, whose favorite goes on the home page after the others. */
    @JavascriptInterface
    public final void addFavorite() {
        postToFavorites(EngineCallback.FavoritesListener::addFavorite);
    }

    /** A tile's edit button: edit or delete the favorite at index of the links the page was given. */
    @JavascriptInterface
    public final void editFavorite(int index) {
        postToFavorites(listener -> listener.editFavorite(index));
    }

    /** Posts kind 5: while the tab shows the home page, its window's favorites listener gets call. */
    private void postToFavorites(Consumer<EngineCallback.FavoritesListener> call) {
        mainHandler.post(new SwitchRunnable(tab, (ResultCallback) callback -> {
            EngineCallback.FavoritesListener listener = ((EngineCallback) callback).host.favoritesListener;
            if (listener != null) {
                call.accept(listener);
            }
            return kotlin.Unit.INSTANCE;
        }, (byte) 5));
    }
}
