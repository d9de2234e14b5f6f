package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sylador.tvwebbrowser.TVBro;
import com.sylador.tvwebbrowser.activity.main.view.PhoneTabSwitcher;
import com.sylador.tvwebbrowser.webengine.webview.WebViewWebEngine;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Launched coroutine body for several small jobs; the kind byte picks the job and the meaning of
 * first and second:
 * 13: (selected tab, phone tab switcher) draws the tab's page into a fresh thumbnail and rebinds
 * its card;
 * 19: (bookmark manager, bookmark) stores the edited bookmark, as a new favorite on the home page when its id is 0;
 * 20: (bookmark manager, list entry) deletes the bookmark the entry shows (a folder with its entries);
 * 9: (media prefetcher, detected media, its URL) fetches an HLS playlist or an XML manifest into the
 * prefetcher's results and lists the page's videos again;
 * 10: (main activity) the site panel asks for the page to be made again: the current tab's page is
 * reloaded, on the main thread, under the site settings just changed.
 * The database work runs on the default background dispatcher; the body then resumes on its own.
 * Subclasses are other bodies that only share the frame.
 */
public class SuspendBlock extends CoroutineImpl {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public int label;

    /** For subclasses, which bring their own fields and body. */
    public SuspendBlock(int arity, Continuation completion) {
        super(arity, completion);
        this.kind = -1;
        this.first = null;
        this.second = null;
        this.third = null;
    }

    public SuspendBlock(Object first, Continuation completion, byte kind) {
        this(first, null, null, completion, kind);
    }

    public SuspendBlock(Object first, Object second, Continuation completion, byte kind) {
        this(first, second, null, completion, kind);
    }

    public SuspendBlock(Object first, Object second, Object third, Continuation completion, byte kind) {
        super(2, completion);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new SuspendBlock(this.first, this.second, this.third, completion, this.kind);
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 13: {
                Checks.throwOnFailure(result);
                TabMenuItem tab = (TabMenuItem) this.first;
                PhoneTabSwitcher switcher = (PhoneTabSwitcher) this.second;
                // Reading the engine of a tab that never had one would build it; such a tab keeps
                // the thumbnail it has.
                if (!tab.isWebEngineCreated()) {
                    return kotlin.Unit.INSTANCE;
                }
                View page = tab.getWebEngine().getView();
                int width = page.getWidth();
                int height = page.getHeight();
                if (width <= 0 || height <= 0) {
                    return kotlin.Unit.INSTANCE;
                }
                // Half the page size is enough for a card: a 1080x1920 page gives 540x960.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width / 2), Math.max(1, height / 2), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.scale(0.5f, 0.5f);
                page.draw(canvas);
                tab.updateThumbnail(bitmap);
                int index = switcher.adapter.items.indexOf(tab);
                if (index != -1) {
                    switcher.adapter.notifyItemChanged(index);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                Checks.throwOnFailure(result);
                com.sylador.tvwebbrowser.activity.main.MainActivity activity = (com.sylador.tvwebbrowser.activity.main.MainActivity) this.first;
                activity.runOnUiThread(activity::reload);
                return kotlin.Unit.INSTANCE;
            }
            case 9:
            case 19:
            case 20: {
                if (this.label == 0) {
                    Checks.throwOnFailure(result);
                    this.label = 1;
                    CoroutineUtils.DEFAULT_DISPATCHER.dispatch(getContext(), new DatabaseStep(this));
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                if (this.label == 1) {
                    // A failed write comes back as the result and is thrown here.
                    Checks.throwOnFailure(result);
                    return kotlin.Unit.INSTANCE;
                }
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            default:
                throw new IllegalStateException("unknown kind " + this.kind);
        }
    }

    /** The database write of kinds 19 and 20 (kind 9: the fetch), on a background thread. */
    final void writeBookmark() throws InterruptedException {
        if (this.kind == 9) {
            prefetch();
            return;
        }
        FavoritesDao dao = TVBro.instance.database.favoritesDao();
        if (this.kind == 19) {
            Bookmark bookmark = (Bookmark) this.second;
            if (bookmark.getId() == 0) {
                // A new favorite goes on the home page (the pseudo-folder -1), after the ones there.
                BookmarkService service = new BookmarkService(new FavoritesStore(dao));
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> service.saveBookmark(bookmark, -1L, false, continuation));
            } else {
                dao.update(bookmark);
            }
        } else {
            ListEntry entry = (ListEntry) this.second;
            // Only a row that shows a bookmark has one to delete.
            if (entry instanceof ValueEntry && ((ValueEntry) entry).value instanceof Favorite) {
                deleteWithContents(dao, (Favorite) ((ValueEntry) entry).value);
            }
        }
        // The home page's links follow the favorites (the models of the window that shows the manager's tab).
        ViewModelHolder models = homeModels((BrowserUiHelper) this.first);
        if (models != null) {
            models.home.load(dao);
        }
    }

    /** The view models of the window whose tab the bookmark manager works for; null while it has none. */
    static ViewModelHolder homeModels(BrowserUiHelper manager) {
        TabMenuItem tab = (TabMenuItem) manager.items;
        if (tab == null || !tab.isWebEngineCreated()) {
            return null;
        }
        EngineCallback callback = ((WebViewWebEngine) tab.getWebEngine()).getCallback$app();
        return callback == null ? null : (ViewModelHolder) callback.host.models;
    }

    /**
     * Kind 9: fetches the URL; an HLS source gives its parsed playlist, an XML one ManifestKind.DASH
     * when it is an MPD (else HLS, which the list drops), a failure the exception. The result is
     * stored, the job removed, and the prefetcher's listener told on the main thread.
     */
    final void prefetch() {
        MediaPrefetcher prefetcher = (MediaPrefetcher) this.first;
        DetectedMedia media = (DetectedMedia) this.second;
        String url = (String) this.third;
        Object outcome;
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            try (java.io.InputStream in = connection.getInputStream()) {
                if (media.type == MediaType.HLS) {
                    outcome = new PlaylistParser().parse(android.net.Uri.parse(url), in);
                } else {
                    byte[] bytes = in.readAllBytes();
                    outcome = new String(bytes, java.nio.charset.StandardCharsets.UTF_8).contains("<MPD") ? ManifestKind.DASH : ManifestKind.HLS;
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            outcome = e;
        }
        Object result = outcome;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            prefetcher.results.put(url, result);
            prefetcher.jobs.remove(url);
            if (prefetcher.onFetched != null) {
                prefetcher.onFetched.run();
            }
        });
    }

    /** Deletes favorite; a folder (a row without url) takes its entries with it. */
    static void deleteWithContents(FavoritesDao dao, Favorite favorite) {
        if (favorite.getUrl() == null) {
            for (Favorite child : dao.getChildren(favorite.getId())) {
                deleteWithContents(dao, child);
            }
        }
        dao.delete(favorite.getId());
    }

    /** Runs the write, then resumes the body with Unit or with the failure. */
    static final class DatabaseStep implements Runnable {
        final SuspendBlock block;

        DatabaseStep(SuspendBlock block) {
            this.block = block;
        }

        @Override
        public void run() {
            Object outcome;
            try {
                block.writeBookmark();
                outcome = kotlin.Unit.INSTANCE;
            } catch (Throwable e) {
                outcome = new FailureResult(e);
            }
            block.intercepted().resumeWith(outcome);
        }
    }
}
