package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionEntry;
import unnamed.BookmarkAdapter;
import unnamed.BookmarkEntry;
import unnamed.BookmarkItem;
import unnamed.BookmarkViewHolder;
import unnamed.BookmarksPanelBinding;
import unnamed.BookmarksController;
import unnamed.FolderItem2;
import unnamed.Holder;
import unnamed.ItemAction;
import unnamed.PanelView;
import unnamed.ViewTask;

/**
 * The TV bookmarks panel, shown next to its anchor: the list of bookmarks, or a text while there are none. A click
 * opens a row (a bookmark's page, a folder's rows), the Menu key or a long press lists its actions; Back leaves a
 * folder, then hides the panel.
 */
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
        root.setBackgroundColor(Color.WHITE);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        TextView emptyView = new TextView(context);
        emptyView.setText(R.string.w1_bookmarks_empty);
        // The empty text takes focus when there is no row to focus.
        emptyView.setFocusable(true);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        root.addView(emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A fixed width, so that showPanel can align the panel's right edge with its owner view.
        addView(root, new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.ds_panel_width),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.adapter = new Adapter(this);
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

    /** Back leaves the folder shown for the one above it; at the top it hides the panel. */
    @Override
    public void dismiss() {
        if (this.navigator == null || !this.navigator.goBack()) {
            hidePanel();
        }
    }

    /** Lists the actions on item that the panel shows the result of (the edit forms are the bookmarks screen's); the one picked runs through ViewTask kind 1. */
    final boolean showItemMenu(BookmarkItem item, View anchor) {
        if (this.navigator == null) {
            return false;
        }
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        List<ActionEntry> actions = this.navigator.getActions(item, true);
        for (ActionEntry entry : actions) {
            ItemAction action = entry.action;
            if (entry.enabled && (action == ItemAction.OPEN_IN_NEW_TAB || action == ItemAction.MOVE_UP
                    || action == ItemAction.MOVE_DOWN || action == ItemAction.DELETE)) {
                menu.getMenu().add(Menu.NONE, action.ordinal(), menu.getMenu().size(),
                        BookmarkAdapter.ACTION_NAMES[action.ordinal()]);
            }
        }
        menu.setOnMenuItemClickListener(picked -> {
            new ViewTask(this, item, new Holder(ItemAction.values()[picked.getItemId()])).invoke();
            return true;
        });
        menu.show();
        return menu.getMenu().size() > 0;
    }

    /** Where focus goes when no row can take it: the empty text, or the list while it has rows. */
    public final View getDefaultFocusView() {
        return this.adapter.items.isEmpty() ? emptyView() : this.binding.list;
    }

    /** Shows the bookmarks and folders, one row each with its title. */
    public static final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ArrayList<BookmarkItem> items = new ArrayList<>();
        public final BookmarksPanelView panel;

        public Adapter(BookmarksPanelView panel) {
            this.panel = panel;
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setFocusable(true);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setPadding(24, 16, 24, 16);
            BookmarkViewHolder holder = new BookmarkViewHolder(row);
            row.setOnClickListener(v -> {
                BookmarkItem item = itemOf(holder);
                if (item != null && this.panel.navigator != null) {
                    this.panel.navigator.onItemClick(item);
                }
            });
            row.setOnLongClickListener(v -> itemOf(holder) != null && this.panel.showItemMenu(itemOf(holder), v));
            row.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_MENU) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP && itemOf(holder) != null) {
                    this.panel.showItemMenu(itemOf(holder), v);
                }
                return true;
            });
            return holder;
        }

        /** The item holder's row shows, or null while it shows none. */
        private BookmarkItem itemOf(RecyclerView.ViewHolder holder) {
            int position = holder.getBindingAdapterPosition();
            return position >= 0 && position < this.items.size() ? this.items.get(position) : null;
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
