package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The app's store of bookmarks: the DAO of its table in the app database. As the bookmarks' data source it reads and
 * writes on the IO dispatcher; a row without url is a folder.
 */
public final class FavoritesStore implements BookmarkDataSource {
    public final FavoritesDao dao;

    public FavoritesStore(FavoritesDao dao) {
        this.dao = dao;
    }

    @Override
    public Object getBookmarks(Continuation<? super List<? extends Bookmark>> continuation) {
        return io(() -> bookmarks(dao.getAll()), continuation);
    }

    @Override
    public Object getHomePageBookmarks(Continuation<? super List<? extends Bookmark>> continuation) {
        return io(() -> bookmarks(dao.getHomePage()), continuation);
    }

    @Override
    public Object getChildren(long parentId, Continuation<? super List<? extends Bookmark>> continuation) {
        return io(() -> bookmarks(dao.getChildren(parentId)), continuation);
    }

    @Override
    public Object getFolders(Continuation<? super List<? extends Bookmark>> continuation) {
        return io(() -> bookmarks(dao.getFolders()), continuation);
    }

    @Override
    public Object countBookmarks(long parentId, Continuation<? super Integer> continuation) {
        return io(() -> dao.countChildren(parentId), continuation);
    }

    @Override
    public Object getById(long id, Continuation<? super Bookmark> continuation) {
        return io(() -> bookmark(dao.getById(id)), continuation);
    }

    @Override
    public Object findByUrl(String url, Continuation<? super Bookmark> continuation) {
        return io(() -> bookmark(dao.findByUrl(url)), continuation);
    }

    @Override
    public Object minOrder(long parentId, Continuation<? super Integer> continuation) {
        return io(() -> dao.minOrder(parentId), continuation);
    }

    @Override
    public Object maxOrder(long parentId, Continuation<? super Integer> continuation) {
        return io(() -> dao.maxOrder(parentId), continuation);
    }

    @Override
    public Object maxHomePageOrder(Continuation<? super Integer> continuation) {
        return io(dao::maxHomePageOrder, continuation);
    }

    @Override
    public Object insert(Bookmark bookmark, Continuation<? super Long> continuation) {
        return io(() -> dao.insert(bookmark), continuation);
    }

    @Override
    public Object update(Bookmark bookmark, Continuation<? super kotlin.Unit> continuation) {
        return io(() -> {
            dao.update(bookmark);
            return kotlin.Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object update(List<? extends Bookmark> bookmarks, Continuation<? super kotlin.Unit> continuation) {
        return io(() -> {
            for (Bookmark bookmark : bookmarks) {
                dao.update(bookmark);
            }
            return kotlin.Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object delete(Bookmark bookmark, Continuation<? super kotlin.Unit> continuation) {
        return io(() -> {
            dao.delete(bookmark.getId());
            return kotlin.Unit.INSTANCE;
        }, continuation);
    }

    /** Runs query on the IO dispatcher and resumes continuation with its result. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object io(Function0<?> query, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, inner) -> query.invoke(), continuation);
    }

    private static List<Bookmark> bookmarks(List<Favorite> rows) {
        List<Bookmark> list = new ArrayList<>(rows.size());
        for (Favorite row : rows) {
            list.add(bookmark(row));
        }
        return list;
    }

    /** The row as a Bookmark (a folder when it has no url); null stays null. */
    public static Bookmark bookmark(Favorite row) {
        if (row == null) {
            return null;
        }
        Bookmark bookmark = new Bookmark();
        bookmark.setId(row.getId());
        bookmark.setTitle(row.getTitle());
        bookmark.setUrl(row.getUrl());
        bookmark.setParent(row.getParent());
        bookmark.setFavicon(row.getFavicon());
        bookmark.setHomePageBookmark(row.getHomePageBookmark());
        bookmark.setOrder(row.getOrder());
        bookmark.setDestUrl(row.getDestUrl());
        bookmark.setDescription(row.getDescription());
        bookmark.setValidUntil(row.getValidUntil());
        bookmark.setUseful(row.getUseful());
        return bookmark;
    }
}
