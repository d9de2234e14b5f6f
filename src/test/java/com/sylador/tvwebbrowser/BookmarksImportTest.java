package com.sylador.tvwebbrowser;

import static com.sylador.tvwebbrowser.BookmarksScreenTest.bookmarksView;
import static com.sylador.tvwebbrowser.BookmarksScreenTest.idle;
import static com.sylador.tvwebbrowser.BookmarksScreenTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.activity.main.view.PhoneActionsSheet;
import com.sylador.tvwebbrowser.activity.main.view.PhoneBookmarksView;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import unnamed.BookmarkEntry;
import unnamed.BookmarkHtml;
import unnamed.BookmarkService;
import unnamed.Favorite;
import unnamed.FavoritesDao;
import unnamed.FavoritesStore;
import unnamed.ImportOptionKind;
import unnamed.ImportResult;

@RunWith(RobolectricTestRunner.class)
public class BookmarksImportTest {

    /** Two folders and three links. */
    private static final String FILE = "<!DOCTYPE NETSCAPE-Bookmark-file-1>\n<TITLE>Bookmarks</TITLE>\n<DL><p>\n"
            + "<DT><H3>News</H3>\n<DL><p>\n<DT><A HREF=\"https://news.example/\">News site</A>\n"
            + "<DT><A HREF=\"https://paper.example/\">Paper</A>\n</DL><p>\n"
            + "<DT><H3>Tools</H3>\n<DL><p>\n<DT><A HREF=\"https://tools.example/\">Tools</A>\n</DL><p>\n</DL><p>\n";

    @Test
    public void newFolderFromTheMenuTakesTheBookmarkMovedFromItsRowAndSearchNamesTheFolder() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            FavoritesDao dao = TVBro.instance.database.favoritesDao();
            activity.loadUrl("https://example.org/kept");
            activity.onBookmarkClicked();
            idleUntil(() -> dao.findByUrl("https://example.org/kept") != null);
            activity.onBookmarksClicked();
            PhoneBookmarksView view = bookmarksView(activity);
            idleUntil(() -> row(view, "https://example.org/kept") != null);

            view.binding.ibMenu.performClick();
            clickSheetRow(activity, "New folder");
            idleUntil(() -> view.binding.svForm.getVisibility() == View.VISIBLE);
            assertEquals("New folder", view.binding.tvTitle.getText().toString());
            assertEquals(View.GONE, view.binding.etUrl.getVisibility());
            view.binding.etName.setText("Work");
            view.binding.btnSave.performClick();
            idleUntil(() -> row(view, "Work") != null);
            Favorite folder = dao.getFolders().get(0);
            assertEquals("Work", folder.getTitle());
            assertEquals(Long.valueOf(0L), folder.getParent());

            assertTrue(row(view, "https://example.org/kept").performLongClick());
            clickSheetRow(activity, "Move to folder");
            idleUntil(() -> row(view, "Work") != null && row(view, "New folder") != null);
            row(view, "Work").performClick();
            idleUntil(() -> view.adapter.items.size() == 1 && row(view, "Work") != null);
            assertEquals(Long.valueOf(folder.getId()), dao.findByUrl("https://example.org/kept").getParent());

            view.binding.ibSearch.performClick();
            idle(100);
            view.binding.etSearch.setText("kept");
            idleUntil(() -> view.adapter.items.size() == 1 && view.adapter.items.get(0) instanceof BookmarkEntry);
            BookmarkEntry found = (BookmarkEntry) view.adapter.items.get(0);
            assertEquals("https://example.org/kept", found.tab.getUrl());
            assertEquals("Work", found.message);
        }
    }

    @Test
    public void pickedHtmlFileImportsIntoANewFolderNamedAfterIt() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            FavoritesDao dao = TVBro.instance.database.favoritesDao();
            File file = new File(activity.getCacheDir(), "friends.html");
            Files.write(file.toPath(), FILE.getBytes(StandardCharsets.UTF_8));
            activity.onBookmarksClicked();
            PhoneBookmarksView view = bookmarksView(activity);
            idle(200);

            pickFile(activity, view, file);
            idleUntil(() -> "Import friends.html".equals(view.binding.tvTitle.getText().toString()));
            assertEquals("3 bookmarks in 2 folders", view.binding.tvStatus.getText().toString());
            idleUntil(() -> row(view, "Import into a new folder") != null);
            row(view, "Import into a new folder").performClick();
            // When the import is done the screen goes back to the import page.
            idleUntil(() -> "Import bookmarks".equals(view.binding.tvTitle.getText().toString()));
            assertEquals(6, dao.getAll().size());

            List<Favorite> top = dao.getChildren(0L);
            assertEquals(1, top.size());
            assertEquals("friends", top.get(0).getTitle());
            assertEquals("friends[News[News site https://news.example/, Paper https://paper.example/], "
                    + "Tools[Tools https://tools.example/]]", tree(dao, 0L));
        }
    }

    @Test
    public void exportWritesAFileInDownloadsThatMergesBackIntoTheSameTree() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            FavoritesDao dao = TVBro.instance.database.favoritesDao();
            long news = dao.insert(favorite("News", null, 0L, false, 0));
            dao.insert(favorite("Paper", "https://paper.example/", news, false, 0));
            dao.insert(favorite("Top", "https://top.example/", 0L, false, 1));
            dao.insert(favorite("Start", "https://start.example/", 0L, true, 0));
            String before = tree(dao, 0L) + " home " + titles(dao.getHomePage());

            activity.onBookmarksClicked();
            PhoneBookmarksView view = bookmarksView(activity);
            idle(200);
            view.binding.ibMenu.performClick();
            clickSheetRow(activity, "Export bookmarks");
            File exported = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "bookmarks.html");
            // The file is written once the export says where it went.
            idleUntil(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > 0);
            assertTrue(exported.isFile());

            for (Favorite row : dao.getAll()) {
                dao.delete(row.getId());
            }
            pickFile(activity, view, exported);
            idleUntil(() -> row(view, "Merge with my bookmarks") != null);
            row(view, "Merge with my bookmarks").performClick();
            idleUntil(() -> "Import bookmarks".equals(view.binding.tvTitle.getText().toString()));
            assertEquals(4, dao.getAll().size());
            assertEquals(before, tree(dao, 0L) + " home " + titles(dao.getHomePage()));
        }
    }

    @Test
    public void mergeCountsNewMovedAndRepeatedLinks() throws Exception {
        FavoritesDao dao = TVBro.instance.database.favoritesDao();
        dao.insert(favorite("A", "https://a.example/", 0L, false, 0));
        dao.insert(favorite("Old C", "https://c.example/", 0L, false, 1));
        String file = "<DL><p>\n<DT><A HREF=\"https://a.example/\">A</A>\n<DT><A HREF=\"https://b.example/\">B</A>\n"
                + "<DT><H3>News</H3>\n<DL><p>\n<DT><A HREF=\"https://a.example/\">A again</A>\n"
                + "<DT><A HREF=\"https://c.example/\">C</A>\n</DL><p>\n</DL><p>\n";
        BookmarkService service = new BookmarkService(new FavoritesStore(dao));
        ImportResult result = (ImportResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> service.importBookmarks((List) BookmarkHtml.parseBookmarks(file),
                        ImportOptionKind.IMPORT_TO_ROOT, "file", continuation));
        // B is new; C, known under another title and place, is retitled and moved; A (the same
        // title at the same place) and the second A are repeats.
        assertEquals(1, result.created);
        assertEquals(1, result.unchanged);
        assertEquals(2, result.duplicates);
        assertEquals("A https://a.example/, B https://b.example/, News[C https://c.example/]", sorted(tree(dao, 0L)));
    }

    /** Opens the import page from the menu, takes "Another file…" and answers the picker with file, as the system would. */
    private static void pickFile(MainActivity activity, PhoneBookmarksView view, File file) {
        view.binding.ibMenu.performClick();
        clickSheetRow(activity, "Import bookmarks");
        idleUntil(() -> row(view, "Another file…") != null);
        row(view, "Another file…").performClick();
        ShadowActivity shadow = shadowOf(activity);
        idleUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.getAction());
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    static Favorite favorite(String title, String url, long parent, boolean homePage, int order) {
        Favorite favorite = new Favorite();
        favorite.setTitle(title);
        favorite.setUrl(url);
        favorite.setParent(parent);
        favorite.setHomePageBookmark(homePage);
        favorite.setOrder(order);
        return favorite;
    }

    /** The entries under parent as "title url" or "title[...]", in the table's order. */
    private static String tree(FavoritesDao dao, long parent) {
        List<String> parts = new ArrayList<>();
        for (Favorite row : dao.getChildren(parent)) {
            parts.add(row.getUrl() == null ? row.getTitle() + "[" + tree(dao, row.getId()) + "]" : row.getTitle() + " " + row.getUrl());
        }
        return String.join(", ", parts);
    }

    private static String titles(List<Favorite> rows) {
        List<String> parts = new ArrayList<>();
        for (Favorite row : rows) {
            parts.add(row.getTitle() + " " + row.getUrl());
        }
        return String.join(", ", parts);
    }

    private static String sorted(String list) {
        String[] parts = list.split(", (?![^\\[]*\\])");
        java.util.Arrays.sort(parts);
        return String.join(", ", parts);
    }

    /** The shown list row whose title is text, or null. */
    static View row(PhoneBookmarksView view, String text) {
        RecyclerView list = view.binding.rvItems;
        for (int i = 0; i < view.adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && text.equals(((TextView) ((ViewGroup) holder.itemView).getChildAt(0)).getText().toString())) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** Clicks the actions sheet's row labelled text. */
    static void clickSheetRow(MainActivity activity, String text) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof PhoneActionsSheet && content.getChildAt(i).getVisibility() == View.VISIBLE) {
                ViewGroup rows = (ViewGroup) ((PhoneActionsSheet) content.getChildAt(i)).binding.defaultClut;
                for (int r = 0; r < rows.getChildCount(); r++) {
                    ViewGroup row = (ViewGroup) rows.getChildAt(r);
                    if (text.equals(((TextView) row.getChildAt(1)).getText().toString())) {
                        row.performClick();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no sheet row " + text);
    }
}
