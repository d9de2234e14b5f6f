package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.R;

import java.util.ArrayList;

import unnamed.BookmarkEntry;
import unnamed.BookmarkItem;
import unnamed.BookmarkViewHolder;
import unnamed.BookmarksPanelBinding;
import unnamed.BookmarksController;
import unnamed.FolderItem2;
import unnamed.PanelView;

/** The TV bookmarks panel, shown next to its anchor: the list of bookmarks, or a text while there are none. */
public final class BookmarksPanelView extends PanelView {
    // Callers read these only to make sure the class is initialized; they carry no value.
    public static int FLAGS;
    public static int initMarker;

    public final BookmarksPanelBinding binding;
    public final Adapter adapter;
    /** Runs the actions picked on the bookmarks; set by the owner of the panel. */
    public BookmarksController navigator;

    public BookmarksPanelView(Context context) {
        this(context, null);
    }

    public BookmarksPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        TextView emptyView = new TextView(context);
        emptyView.setText(R.string.w1_bookmarks_empty);
        // The empty text takes focus when there is no row to focus.
        emptyView.setFocusable(true);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        root.addView(emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.adapter = new Adapter();
        list.setAdapter(this.adapter);
        this.binding = new BookmarksPanelBinding(root, list, emptyView);
    }

    @Override
    public View getPanel() {
        return this.binding.root;
    }

    /** The text shown instead of the list while there are no bookmarks. */
    public final TextView emptyView() {
        return this.binding.emptyView;
    }

    /** Where focus goes when no row can take it: the empty text, or the list while it has rows. */
    public final View getDefaultFocusView() {
        return this.adapter.items.isEmpty() ? emptyView() : this.binding.list;
    }

    /** Shows the bookmarks and folders, one row each with its title. */
    public static final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ArrayList<BookmarkItem> items = new ArrayList<>();

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setFocusable(true);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BookmarkViewHolder(row);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BookmarkItem item = this.items.get(position);
            String title = item.getKey();
            if (item instanceof BookmarkEntry) {
                String name = ((BookmarkEntry) item).tab.getTitle();
                title = name != null && !name.isEmpty() ? name : ((BookmarkEntry) item).tab.getUrl();
            } else if (item instanceof FolderItem2) {
                title = ((FolderItem2) item).title;
            }
            ((TextView) holder.itemView).setText(title);
        }
    }
}
