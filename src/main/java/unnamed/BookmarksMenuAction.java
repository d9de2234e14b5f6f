package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.TVBro;
import com.sylador.tvwebbrowser.activity.main.view.PhoneBookmarksView;

import java.nio.charset.StandardCharsets;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * An entry of the bookmarks sheet's menu; the kind byte picks it. 0: new folder in the folder shown;
 * 1: import (the page of bookmark files to import); 2: export, which writes every bookmark to an
 * HTML bookmarks file in Downloads.
 */
public final class BookmarksMenuAction implements Action {
    /** Start of an exported file: the Netscape bookmark file header that browsers import. */
    private static final String EXPORT_HEADER = "<!DOCTYPE NETSCAPE-Bookmark-file-1>\n"
            + "<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=UTF-8\">\n"
            + "<TITLE>Bookmarks</TITLE>\n<H1>Bookmarks</H1>\n";

    public final PhoneBookmarksView view;
    public final byte kind;

    public BookmarksMenuAction(PhoneBookmarksView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                BookmarksController navigator = this.view.navigator;
                if (navigator == null) {
                    RuntimeHelpers.throwUninitialized("navigator");
                    throw null;
                }
                navigator.addNewItem();
                break;
            }
            case 1: {
                BookmarksController navigator = this.view.navigator;
                if (navigator == null) {
                    RuntimeHelpers.throwUninitialized("navigator");
                    throw null;
                }
                navigator.handleMenuButton(false);
                break;
            }
            default:
                // The database and the file are written off the main thread.
                new Thread(new Export(this.view.getContext().getApplicationContext()), "BookmarksExport").start();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    /** Writes the bookmarks file, then tells the user where it went (or that it failed). */
    static final class Export implements Runnable {
        final Context context;

        Export(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            String message;
            try {
                // The home page bookmarks go first, in a folder the import puts back on the home page.
                BookmarkService service = new BookmarkService(new FavoritesStore(TVBro.instance.database.favoritesDao()));
                String homePage = this.context.getString(R.string.home_page);
                List nodes = (List) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> service.buildTreeWithTitle(homePage, continuation));
                StringBuilder html = new StringBuilder(EXPORT_HEADER);
                BookmarkHtml.writeBookmarks(html, nodes, 0);
                GroupSnapshot saved = BookmarksFileSource.saveToDownloads("bookmarks.html", html.toString().getBytes(StandardCharsets.UTF_8));
                message = saved != null
                        ? this.context.getString(R.string.bookmarks_exported, saved.first)
                        : this.context.getString(R.string.bookmarks_not_exported);
            } catch (Exception e) {
                message = this.context.getString(R.string.bookmarks_not_exported);
            }
            String text = message;
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this.context, text, Toast.LENGTH_LONG).show());
        }
    }
}
