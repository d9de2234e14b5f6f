/*
 * Shows the browsing history in a full-screen panel for phone screens. The constructor inflates
 * the layout, gathers the required child views into a FilterIndex binding, and attaches a vertical
 * RecyclerView to a PhoneHistoryAdapter. The toolbar layout is decided by the current
 * HistoryFilter together with the searchActive flag, and updateToolbar applies that state to the
 * buttons, title and search row. Back presses go through handleBack, which first clears the
 * navigator's active filter, then leaves search mode, and only then calls hide. The sheet and
 * navigator fields are assigned after construction, and hide and handleBack throw an
 * uninitialized-property error if either is still null.
 */
package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.R;

import unnamed.BackCallback;
import unnamed.BrowserUiBridge;
import unnamed.AppScope;
import unnamed.Globals;
import unnamed.RowDecoration;
import unnamed.ViewFactory;
import unnamed.RowClickListener;
import unnamed.FlowOperators;
import unnamed.CoroutineUtils;
import unnamed.SearchTextWatcher;
import unnamed.FilterIndex;
import unnamed.EditorActionListener;
import unnamed.HistoryFilter;
import unnamed.JobFactory;
import unnamed.BackHandler;
import unnamed.HistoryClickListener;
import unnamed.ErrorUtils;
import unnamed.HistoryNavigator;
import unnamed.HistoryItemBinder;
import unnamed.TaskRunnable;
import unnamed.PhoneHistoryAdapter;

/**
 * Starts hidden (GONE) and is shown by other code; hide and handleBack take it back out of view.
 */
public final class PhoneHistoryView extends RelativeLayout {
    // Callers read this only to make sure the class is initialized; it carries no value.
    public static final int DEFAULT_VALUE = 0;
    /** The main screen's bridge; voice search is posted to its owner's actions handler. */
    public BrowserUiBridge callback;
    /**
     * The filter last used for the toolbar; handleBack reuses it to restore the toolbar after
     * leaving search, and skips that step while it is null.
     */
    public HistoryFilter selection;
    /**
     * True while the search row replaces the title; updateToolbar only honours it when the filter
     * is not in selection mode.
     */
    public boolean searchActive;
    /**
     * Built from the constructor's context alongside the adapter.
     */
    public final HistoryItemBinder historyStore;
    /**
     * Created with this view and set on rvItems, and also handed to the row decoration so both
     * work on the same rows.
     */
    public final PhoneHistoryAdapter adapter;
    /**
     * Must be assigned before hide or handleBack run; both throw if it is null.
     */
    public HistoryNavigator navigator;
    public ViewFactory unusedFactory;
    public AppScope unusedBrowserField;
    /**
     * Hidden together with this view in hide, so it must be assigned before hide is first called.
     */
    public PhoneActionsSheet sheet;
    /**
     * Turned off in hide so later back presses stop reaching this view until something enables it
     * again.
     */
    public final BackHandler backCallback = new BackHandler(this, (byte) 10);
    /**
     * Holds the child views found in the constructor; each view was checked for null there, so
     * later casts from it assume the views exist.
     */
    public final FilterIndex binding;

    /** Hides the keyboard, the sheet and the navigator, then fades the view out. */
    public final void hide() {
        // 0 is View.VISIBLE, so a view that is already GONE or INVISIBLE returns at once and its
        // sheet and navigator are left alone.
        if (getVisibility() != 0) {
            return;
        }
        hideKeyboard();
        PhoneActionsSheet sheet2 = this.sheet;
        if (sheet2 == null) {
            Globals.throwUninitialized("sheet");
            throw null;
        }
        sheet2.hide();
        HistoryNavigator navigator2 = this.navigator;
        if (navigator2 == null) {
            Globals.throwUninitialized("navigator");
            throw null;
        }
        navigator2.close();
        this.backCallback.setEnabled(false);
        animate().cancel();
        // Cancelling first stops any running fade, so the new one starts from the current alpha;
        // the view also slides down by 5% of its height, so a 2000 px tall view moves 100 px over
        // 200 ms before the end action runs.
        animate().alpha(0.0f).translationY(((float) getHeight()) * 0.05f).setDuration((long) 200).withEndAction(new TaskRunnable(this, (byte) 28)).start();
    }

    /**
     * Uses this view's window token, so the keyboard closes whichever child of the window holds
     * it.
     */
    public final void hideKeyboard() {
        Object systemService = getContext().getSystemService("input_method");
        ((InputMethodManager) systemService).hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /** Leaves the active filter first, then search mode, and otherwise hides the view. */
    public final void handleBack() {
        // Throws if the navigator was never assigned, even when there is no filter to clear.
        HistoryNavigator navigator2 = this.navigator;
        if (navigator2 == null) {
            Globals.throwUninitialized("navigator");
            throw null;
        }
        if (navigator2.activeFilter == null) {
            if (this.searchActive) {
                this.searchActive = false;
                hideKeyboard();
                ((EditText) this.binding.etSearch).clearFocus();
                ((EditText) this.binding.etSearch).setText((CharSequence) "");
                HistoryFilter historyFilter = this.selection;
                if (historyFilter != null) {
                    // Restores the non-search toolbar, since searchActive is now false.
                    updateToolbar(historyFilter);
                    return;
                }
                return;
            }
            hide();
            return;
        }
        // The field is nulled and setFilter(null) is called as well, so the shown list follows the
        // cleared filter and not just the stored one.
        navigator2.activeFilter = null;
        navigator2.setFilter(null);
    }

    /**
     * Worked cases: in selection mode the back icon becomes a close icon, search and menu hide,
     * and select-all and delete show; with search active and no selection the title hides and the
     * search row shows; otherwise the title, search and menu show.
     */
    public final void updateToolbar(HistoryFilter historyFilter) {
        int i;
        boolean selecting = historyFilter.isSelecting();
        boolean z = true;
        // Selection mode wins over search mode, so the search row never shows while items are
        // being selected.
        boolean z2 = !selecting && this.searchActive;
        ImageButton imageButton = (ImageButton) this.binding.ibBack;
        TextView textView = (TextView) this.binding.tvTitle;
        imageButton.setImageResource(selecting ? R.drawable.ic_close : R.drawable.ic_back);
        imageButton.setContentDescription(getContext().getString(selecting ? R.string.leave_selection : R.string.back));
        Context context = getContext();
        textView.setText(HistoryFilter.formatTitle(context, historyFilter));
        textView.setVisibility(z2 ? View.GONE : View.VISIBLE);
        ((LinearLayout) this.binding.llSearch).setVisibility(z2 ? View.VISIBLE : View.GONE);
        ((ImageButton) this.binding.ibSearch).setVisibility((selecting || z2) ? View.GONE : View.VISIBLE);
        ((ImageButton) this.binding.ibMenu).setVisibility((selecting || z2) ? View.GONE : View.VISIBLE);
        ((ImageButton) this.binding.ibSelectAll).setVisibility(selecting ? View.VISIBLE : View.GONE);
        ImageButton imageButton2 = (ImageButton) this.binding.ibDelete;
        // The delete button follows the same rule as select-all: 0 (VISIBLE) while selecting, 8
        // (GONE) otherwise.
        if (!selecting) {
            z = false;
        }
        if (z) {
            i = 0;
        } else {
            i = 8;
        }
        imageButton2.setVisibility(i);
    }

    public PhoneHistoryView(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * Each required child is looked up in turn, and missingId is moved to the next ID before each
     * lookup, so a failed lookup reports the first view the layout lacks.
     */
    public PhoneHistoryView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.view_phone_history, this);
        int missingId = R.id.etSearch;
        EditText etSearch = (EditText) FlowOperators.findChildViewById(this, R.id.etSearch);
        if (etSearch != null) {
            missingId = R.id.ibBack;
            ImageButton ibBack = (ImageButton) FlowOperators.findChildViewById(this, R.id.ibBack);
            if (ibBack != null) {
                missingId = R.id.ibClearSearch;
                ImageButton ibClearSearch = (ImageButton) FlowOperators.findChildViewById(this, R.id.ibClearSearch);
                if (ibClearSearch != null) {
                    missingId = R.id.ibDelete;
                    ImageButton ibDelete = (ImageButton) FlowOperators.findChildViewById(this, R.id.ibDelete);
                    if (ibDelete != null) {
                        missingId = R.id.ibMenu;
                        ImageButton ibMenu = (ImageButton) FlowOperators.findChildViewById(this, R.id.ibMenu);
                        if (ibMenu != null) {
                            missingId = R.id.ibSearch;
                            ImageButton ibSearch = (ImageButton) FlowOperators.findChildViewById(this, R.id.ibSearch);
                            if (ibSearch != null) {
                                missingId = R.id.ibSelectAll;
                                ImageButton ibSelectAll = (ImageButton) FlowOperators.findChildViewById(this, R.id.ibSelectAll);
                                if (ibSelectAll != null) {
                                    missingId = R.id.ibVoice;
                                    ImageButton ibVoice = (ImageButton) FlowOperators.findChildViewById(this, R.id.ibVoice);
                                    if (ibVoice != null) {
                                        missingId = R.id.llSearch;
                                        LinearLayout llSearch = (LinearLayout) FlowOperators.findChildViewById(this, R.id.llSearch);
                                        if (llSearch != null) {
                                            missingId = R.id.rvItems;
                                            RecyclerView rvItems = (RecyclerView) FlowOperators.findChildViewById(this, R.id.rvItems);
                                            if (rvItems != null) {
                                                missingId = R.id.tvEmpty;
                                                TextView tvEmpty = (TextView) FlowOperators.findChildViewById(this, R.id.tvEmpty);
                                                if (tvEmpty != null) {
                                                    missingId = R.id.tvTitle;
                                                    TextView tvTitle = (TextView) FlowOperators.findChildViewById(this, R.id.tvTitle);
                                                    if (tvTitle != null) {
                                                        this.binding = new FilterIndex(this, etSearch, ibBack, ibClearSearch, ibDelete, ibMenu,
                                                                ibSearch, ibSelectAll, ibVoice, llSearch, rvItems, tvEmpty, tvTitle);
                                                        this.adapter = new PhoneHistoryAdapter(this);
                                                        this.historyStore = new HistoryItemBinder(context);
                                                        setBackgroundColor(JobFactory.resolveColor(context, R.attr.tbColorDsBgChrome));
                                                        setClickable(true);
                                                        // Clickable so the panel takes taps on its empty
                                                        // areas itself; it starts GONE until shown.
                                                        setVisibility(View.GONE);
                                                        // Orientation 1 is vertical and the list is not
                                                        // reversed; a null item animator turns off row
                                                        // change animations.
                                                        rvItems.setLayoutManager(new LinearLayoutManager(context, 1, false));
                                                        rvItems.setItemAnimator((RecyclerView.ItemAnimator) null);
                                                        rvItems.addItemDecoration(new RowDecoration(rvItems, this.adapter));
                                                        rvItems.setAdapter(this.adapter);
                                                        // Every toolbar button gets a listener bound to this
                                                        // view, told apart by the byte tag.
                                                        ibBack.setOnClickListener(new HistoryClickListener(this, (byte) 0));
                                                        ibSearch.setOnClickListener(new HistoryClickListener(this, (byte) 1));
                                                        ibMenu.setOnClickListener(new RowClickListener(this, context, (byte) 6));
                                                        ibSelectAll.setOnClickListener(new HistoryClickListener(this, (byte) 2));
                                                        ibDelete.setOnClickListener(new HistoryClickListener(this, (byte) 3));
                                                        ibClearSearch.setOnClickListener(new HistoryClickListener(this, (byte) 4));
                                                        ibVoice.setOnClickListener(new HistoryClickListener(this, (byte) 5));
                                                        etSearch.addTextChangedListener(new SearchTextWatcher(this, (byte) 6));
                                                        etSearch.setOnEditorActionListener(new EditorActionListener(this, (byte) 4));
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If the helper returns, throw null still raises a NullPointerException, so the
        // constructor never finishes with the final fields unassigned.
        ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
        throw null;
    }

    public final BackCallback getBackCallback() {
        return this.backCallback;
    }
}
