package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.activity.main.view.PhoneBookmarksView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Touch handling of a list's rows; kind 0 is the phone bookmarks list (owner: its sheet), where a
 * bookmark or folder is dragged up or down among the rows of its own kind and dropped at its new
 * place; rows are not swiped away.
 */
public final class SwipeCallback extends ItemTouchHelper.Callback {
    public final byte kind;
    public final Object owner;
    /** Adapter positions where the row being dragged started and where it is now; -1 when none. */
    public int dragFrom = -1;
    public int dragTo = -1;

    public SwipeCallback(PhoneBookmarksView view) {
        this.kind = 0;
        this.owner = view;
    }

    private static Bookmark bookmarkOf(Object item) {
        if (item instanceof BookmarkEntry) {
            return ((BookmarkEntry) item).tab;
        }
        // The home page pseudo-folder has no bookmark and stays in place.
        if (item instanceof FolderItem2) {
            return ((FolderItem2) item).bookmark;
        }
        return null;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        PhoneBookmarksView view = (PhoneBookmarksView) this.owner;
        int position = viewHolder.getBindingAdapterPosition();
        ArrayList items = view.adapter.items;
        BookmarksController navigator = view.navigator;
        // Search results are not reordered, as their rows come from many folders.
        if (position < 0 || position >= items.size() || navigator == null || navigator.peekState() instanceof SearchState
                || bookmarkOf(items.get(position)) == null) {
            return 0;
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        PhoneBookmarksView view = (PhoneBookmarksView) this.owner;
        ArrayList items = view.adapter.items;
        int from = viewHolder.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        if (from < 0 || to < 0 || from >= items.size() || to >= items.size()) {
            return false;
        }
        Object moving = items.get(from);
        Object other = items.get(to);
        // Folders and bookmarks keep separate orders, so a row only passes rows of its kind.
        if (bookmarkOf(other) == null || moving.getClass() != other.getClass()) {
            return false;
        }
        if (this.dragFrom == -1) {
            this.dragFrom = from;
        }
        this.dragTo = to;
        Collections.swap(items, from, to);
        view.adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /** The drop: the bookmark is stored at its new place, as many rows up or down as it moved. */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        int from = this.dragFrom;
        int to = this.dragTo;
        this.dragFrom = -1;
        this.dragTo = -1;
        PhoneBookmarksView view = (PhoneBookmarksView) this.owner;
        ArrayList items = view.adapter.items;
        if (from == -1 || from == to || to >= items.size() || view.navigator == null) {
            return;
        }
        Bookmark bookmark = bookmarkOf(items.get(to));
        if (bookmark != null) {
            view.navigator.moveBookmark(bookmark, to - from);
        }
    }
}
