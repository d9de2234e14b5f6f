package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.R;

import java.util.List;
import java.util.Set;

import unnamed.EditorActionHandler;
import unnamed.AddressFormatter;
import unnamed.BackHandler;
import unnamed.BrowserRequestController;
import unnamed.FilterIndex;
import unnamed.FocusRequest;
import unnamed.HistoryAction;
import unnamed.HistoryCallback;
import unnamed.HistoryFilter;
import unnamed.HistoryItem;
import unnamed.HistoryItemViewHolder;
import unnamed.HistoryNavigator;
import unnamed.SavedFocus;
import unnamed.StateAdapter;
import unnamed.UiTaskRunner;
import unnamed.ViewBindings;
import unnamed.ViewTask;

/**
 * The TV history screen: a search field over the history list. Search runs when the keyboard's
 * search action is pressed (loadPage); a long press starts selecting rows.
 */
public final class HistoryScreenView extends RelativeLayout {
    // Callers read these only to make sure the class is initialized; they carry no value.
    public static final int INITIAL_STATE = 0;
    public static int initMarker;
    public static int mode;

    public final FilterIndex binding;
    public final StateAdapter adapter;
    public final BackHandler backCallback;
    public HistoryNavigator navigator;
    /** Run when the screen closes (focus back to the toolbar); set by the owner of the screen. */
    public unnamed.Action onClosed;
    /** Takes the actions of the screen's buttons (HistoryClickListener2). */
    public HistoryCallback callback;
    public HistoryFilter selection;
    /** The list shown and its selection, as the TV rows (HistoryItemViewHolder) read them for their hint. */
    public BrowserRequestController listState;
    public boolean searchActive;

    public HistoryScreenView(Context context) {
        this(context, null);
    }

    public HistoryScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_phone_history, this);
        int[] ids = {R.id.etSearch, R.id.ibBack, R.id.ibClearSearch, R.id.ibDelete, R.id.ibMenu, R.id.ibSearch,
                R.id.ibSelectAll, R.id.ibVoice, R.id.llSearch, R.id.rvItems, R.id.tvEmpty, R.id.tvTitle};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(this, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(ids[i])));
            }
        }
        this.binding = new FilterIndex(this, (EditText) views[0], (ImageButton) views[1], (ImageButton) views[2],
                (ImageButton) views[3], (ImageButton) views[4], (ImageButton) views[5], (ImageButton) views[6],
                (ImageButton) views[7], (LinearLayout) views[8], (RecyclerView) views[9], (TextView) views[10],
                (TextView) views[11]);
        this.adapter = new StateAdapter(this);
        this.backCallback = new BackHandler(this, (byte) 4);
        RecyclerView list = (RecyclerView) this.binding.recyclerView;
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(this.adapter);
        // On TV the search field stays in view; the phone-only buttons are not used.
        ((TextView) this.binding.tvTitle).setVisibility(GONE);
        ((LinearLayout) this.binding.llSearch).setVisibility(VISIBLE);
        ((ImageButton) this.binding.ibSearch).setVisibility(GONE);
        ((ImageButton) this.binding.ibMenu).setVisibility(GONE);
        ((ImageButton) this.binding.ibVoice).setVisibility(GONE);
        ((EditText) this.binding.etSearch).setOnEditorActionListener(new EditorActionHandler(this, (byte) 1));
        ((ImageButton) this.binding.ibClearSearch).setOnClickListener(v -> {
            ((EditText) this.binding.etSearch).setText("");
            loadPage(0, null);
        });
        ((ImageButton) this.binding.ibDelete).setOnClickListener(v -> {
            if (this.navigator != null) {
                this.navigator.deleteSelected();
            }
        });
        ((ImageButton) this.binding.ibSelectAll).setOnClickListener(v -> {
            if (this.navigator != null) {
                this.navigator.selectAll();
            }
        });
        setVisibility(GONE);
    }

    public final void show() {
        setVisibility(VISIBLE);
        this.backCallback.setEnabled(true);
        loadPage(0, null);
        requestDefaultFocus();
    }

    /** Hides the screen and forgets the query and the selection. */
    public final void close() {
        hideKeyboard();
        if (this.navigator != null) {
            this.navigator.close();
        }
        ((EditText) this.binding.etSearch).setText("");
        this.searchActive = false;
        this.backCallback.setEnabled(false);
        setVisibility(GONE);
        if (this.onClosed != null) {
            this.onClosed.invoke();
        }
    }

    /** Leaves the search first, otherwise closes the screen. */
    public final void handleBack() {
        EditText search = (EditText) this.binding.etSearch;
        if (this.searchActive || search.length() > 0) {
            this.searchActive = false;
            hideKeyboard();
            search.setText("");
            loadPage(0, null);
            return;
        }
        close();
    }

    public final void exitSelection() {
        if (this.navigator != null) {
            this.navigator.setFilter(null);
        }
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /**
     * Lists the history matching the search text and, once the rows show, focuses the row at position among the
     * items (or the row of the item whose key, "h" and its id, is key, when key is given).
     */
    public final void loadPage(int position, String key) {
        HistoryNavigator navigator = this.navigator;
        if (navigator == null) {
            return;
        }
        String query = ((EditText) this.binding.etSearch).getText().toString();
        this.searchActive = !query.trim().isEmpty();
        navigator.query = query.trim();
        this.pendingFocus = new SavedFocus(key, position);
        navigator.publishNow();
    }

    /** Where focus goes once the rows submitted last show (UiTaskRunner kind 5); null keeps it. */
    private SavedFocus pendingFocus;

    /** Called by the navigator with the items to list. */
    public final void showItems(HistoryFilter filter, List<HistoryItem> items) {
        this.selection = filter;
        this.listState = new BrowserRequestController(items, filter.query, (List) filter.queryWords, (Set) filter.selectedIds, false);
        // Once the rows show, focus goes where loadPage asked (kept while no row came yet), else to the first row if
        // nothing has it.
        UiTaskRunner shown = new UiTaskRunner(this, this.pendingFocus, (byte) 5);
        if (!items.isEmpty()) {
            this.pendingFocus = null;
        }
        this.adapter.submit(items, shown::invoke);
        ((TextView) this.binding.tvEmpty).setVisibility(items.isEmpty() ? VISIBLE : GONE);
        boolean selecting = filter.isSelectionMode();
        ((ImageButton) this.binding.ibSelectAll).setVisibility(selecting ? VISIBLE : GONE);
        ((ImageButton) this.binding.ibDelete).setVisibility(selecting ? VISIBLE : GONE);
    }

    /** Lists open, copy link and delete for item under anchor (the row's menu button); the one picked goes to the navigator (ViewTask kind 7). */
    public final void showItemMenu(HistoryItem item, View anchor) {
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        menu.getMenu().add(Menu.NONE, 0, 0, R.string.dl_action_open);
        menu.getMenu().add(Menu.NONE, 1, 1, R.string.dl_action_copy_link);
        menu.getMenu().add(Menu.NONE, 2, 2, R.string.dl_action_delete);
        menu.setOnMenuItemClickListener(menuItem -> {
            new ViewTask(this, item, new HistoryAction(this, (byte) menuItem.getItemId()), (byte) 7).invoke();
            return true;
        });
        menu.show();
    }

    public final boolean isScreenVisible() {
        return getVisibility() == VISIBLE;
    }

    public final boolean isActive() {
        return isScreenVisible() && this.backCallback.enabled;
    }

    /** Focus on the first row when it shows, else on the search field. */
    public final void requestDefaultFocus() {
        RecyclerView.ViewHolder first = ((RecyclerView) this.binding.recyclerView).findViewHolderForAdapterPosition(this.adapter.positionOf(0));
        if (first instanceof HistoryItemViewHolder) {
            ((View) ((HistoryItemViewHolder) first).binding.itemLayout).requestFocus();
        } else {
            ((EditText) this.binding.etSearch).requestFocus();
        }
    }

    /** Focuses the row of the item whose key ("h" and its id) is key, or the row at position among the items when key is null or not found (FocusRequest). */
    public final void focusItem(int position, String key) {
        int target = -1;
        for (int row = 0; row < this.adapter.itemCount() && key != null; row++) {
            Object entry = this.adapter.getItem(row);
            if (entry instanceof HistoryItem && ("h" + ((HistoryItem) entry).getId()).equals(key)) {
                target = row;
            }
        }
        if (target < 0) {
            target = this.adapter.positionOf(position);
        }
        if (target < 0) {
            return;
        }
        RecyclerView list = (RecyclerView) this.binding.recyclerView;
        list.scrollToPosition(target);
        list.post(new FocusRequest(this, target, 3, (byte) 3));
    }
}
