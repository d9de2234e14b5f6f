/*
 * Shows the tabs as a grid of cards with incognito, close-all, new-tab and done controls, fading
 * in and out over 150 ms. An enabled backCallback marks the open period: show enables it, starts
 * observing the controller's tab list and selection, rebinds the cards and scrolls to the selected
 * tab, and hide reverses this before fading out. controller must be set before either call, since
 * both dereference it. onSizeChanged recomputes the column count from the width, and callback is
 * stored through its setter and read through its getter.
 */
package com.sylador.tvwebbrowser.activity.main.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.R;

import java.util.ArrayList;

import unnamed.ActivityScope;
import unnamed.AppContext;
import unnamed.AppGlobals;
import unnamed.BackCallback;
import unnamed.BackHandler;
import unnamed.ColumnCountUpdater;
import unnamed.CoroutineUtils;
import unnamed.ErrorUtils;
import unnamed.FlowOperators;
import unnamed.GridSpacingItemDecoration;
import unnamed.JobFactory;
import unnamed.ListUtils;
import unnamed.ResultKt;
import androidx.lifecycle.LifecycleOwner;
import unnamed.SuspendBlock;
import unnamed.TabController;
import unnamed.TabMenuItem;
import unnamed.TabObserver;
import unnamed.TabSwitcherBinding;
import unnamed.TabSwitcherCallback;
import unnamed.TabSwitcherClickListener;
import unnamed.TabSwitcherRunnable;
import unnamed.TabTouchCallback;
import unnamed.TabTouchHelper;
import unnamed.TabsAdapter;

/**
 * Phone container: the full-screen tab switcher. Shows the tabs as a grid of
 * cards with incognito, close-all, new-tab and done controls, and observes the
 * tab list and selection only while visible.
 */
public final class PhoneTabSwitcher extends LinearLayout {

    /**
     * Binding of the seven inflated child views, built once in the constructor.
     */
    public final TabSwitcherBinding viewBinding;

    /**
     * Adapter of the grid, created with this switcher; the size of its items list sets the rebind
     * range in show.
     */
    public final TabsAdapter adapter = new TabsAdapter(this);
    /**
     * Starts with two columns; onSizeChanged changes the span count.
     */
    public final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);

    public final int rowHeight = getResources().getDimensionPixelSize(R.dimen.ds_phone_switcher_row_height);
    public final int barHeight = getResources().getDimensionPixelSize(R.dimen.ds_phone_switcher_bar_height);
    /**
     * Minimum card width, used to divide the grid width into columns.
     */
    public final int minCardWidth = getResources().getDimensionPixelSize(R.dimen.ds_phone_tab_card_min_width);
    /**
     * Its enabled flag doubles as the open state that show and hide check.
     */
    public final BackHandler backCallback = new BackHandler(this, (byte) 14);

    /**
     * Supplies the tabs and selection observed while open; must be assigned before show or hide is
     * called.
     */
    public TabController controller;

    /**
     * Registered on controller.tabs in show and removed in hide, so list changes reach the grid
     * only while it is open.
     */
    public final TabObserver tabsObserver = new TabObserver(this, (byte) 0);
    public final TabObserver selectionObserver = new TabObserver(this, (byte) 1);

    public TabSwitcherCallback callback;

    public PhoneTabSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Touch callback for the grid's TabTouchHelper, attached once the adapter is set.
        TabTouchCallback callback = new TabTouchCallback(this);

        setOrientation(VERTICAL);
        setBackgroundColor(JobFactory.resolveColor(context, R.attr.tbColorDsBgPage));
        setClickable(true);

        LayoutInflater.from(context).inflate(R.layout.view_phone_tab_switcher, this);
        // missingId tracks the current lookup, so the error names the first missing child.
        int missingId = R.id.btnCloseAll;
        TextView btnCloseAll = (TextView) FlowOperators.findChildViewById(this, R.id.btnCloseAll);
        if (btnCloseAll != null) {
            missingId = R.id.btnDone;
            TextView btnDone = (TextView) FlowOperators.findChildViewById(this, R.id.btnDone);
            if (btnDone != null) {
                missingId = R.id.ibIncognito;
                ImageButton ibIncognito = (ImageButton) FlowOperators.findChildViewById(this, R.id.ibIncognito);
                if (ibIncognito != null) {
                    missingId = R.id.llBottomRow;
                    LinearLayout llBottomRow = (LinearLayout) FlowOperators.findChildViewById(this, R.id.llBottomRow);
                    if (llBottomRow != null) {
                        missingId = R.id.llNewTab;
                        LinearLayout llNewTab = (LinearLayout) FlowOperators.findChildViewById(this, R.id.llNewTab);
                        if (llNewTab != null) {
                            missingId = R.id.rvTabs;
                            RecyclerView gridView = (RecyclerView) FlowOperators.findChildViewById(this, R.id.rvTabs);
                            if (gridView != null) {
                                missingId = R.id.tvTitle;
                                TextView tvTitle = (TextView) FlowOperators.findChildViewById(this, R.id.tvTitle);
                                if (tvTitle != null) {
                                    viewBinding = new TabSwitcherBinding(this, btnCloseAll, btnDone, ibIncognito,
                                            llBottomRow, llNewTab, gridView, tvTitle);
                                    // Stays hidden until show is called.
                                    setVisibility(View.GONE);

                                    int gap = getResources().getDimensionPixelSize(R.dimen.ds_phone_switcher_grid_gap);
                                    // Side padding is reduced by half the grid gap: for example,
                                    // padding 16 px and gap 8 px give 12 px; the top padding is
                                    // zero.
                                    int pad = getResources().getDimensionPixelSize(R.dimen.ds_phone_switcher_padding) - gap / 2;
                                    gridView.setPadding(pad, 0, pad, pad);
                                    gridView.addItemDecoration(new GridSpacingItemDecoration(gap, (byte) 0));
                                    gridView.setLayoutManager(layoutManager);
                                    gridView.setAdapter(adapter);
                                    new TabTouchHelper(callback).attachTo(gridView);

                                    // The global app context must be initialized before
                                    // construction; otherwise construction throws with this
                                    // message.
                                    AppContext appContext = ResultKt.appContext;
                                    if (appContext == null) {
                                        ErrorUtils.throwIllegalStateWithMessage("AppContext is not initialized");
                                        throw null;
                                    }
                                    // The incognito button starts activated or not to match the
                                    // current incognito state.
                                    ibIncognito.setActivated(appContext.isIncognito());
                                    ibIncognito.setOnClickListener(new TabSwitcherRunnable(this, (byte) 0));
                                    btnCloseAll.setOnClickListener(new TabSwitcherRunnable(this, (byte) 1));
                                    llNewTab.setOnClickListener(new TabSwitcherRunnable(this, (byte) 2));
                                    btnDone.setOnClickListener(new TabSwitcherRunnable(this, (byte) 3));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
        throw null;
    }

    private final ActivityScope getScope() {
        Activity activity = FlowOperators.getActivity(this);
        // The cast requires the host activity to be a LifecycleOwner; the scope returned belongs
        // to that activity.
        return FlowOperators.scopeOf((LifecycleOwner) activity);
    }

    public final void hide() {
        // Ignores calls while hidden or already closing, because backCallback is disabled at the
        // start of a close.
        if (getVisibility() != View.VISIBLE || !backCallback.enabled) {
            return;
        }
        backCallback.setEnabled(false);
        // Both observers are detached first, so no updates arrive during the fade.
        controller.tabs.removeObserver(tabsObserver);
        controller.selection.removeObserver(selectionObserver);
        // Fades to transparent over 150 ms, then runs the end action.
        animate().alpha(0f).setDuration((long) 150)
                .withEndAction(new TabSwitcherRunnable(this, (byte) 0))
                .start();
    }

    public final void show() {
        // A second call while already open does nothing.
        if (backCallback.enabled) {
            return;
        }
        // Cancelling a running fade-out keeps its end action from running after the switcher
        // reopens.
        animate().cancel();
        backCallback.setEnabled(true);
        controller.tabs.observe(true, tabsObserver);
        controller.selection.observe(false, selectionObserver);

        int itemCount = adapter.items.size();
        // Rebinds every card currently in the adapter.
        adapter.notifyItemRangeChanged(0, itemCount, null);
        TabMenuItem selectedTab = (TabMenuItem) controller.selection.value;
        // With no selection, or a selection that is not in the list, indexOf gives -1 and the
        // scroll position stays as it is.
        int activeIndex = ListUtils.indexOf(controller.tabs, selectedTab);
        if (activeIndex != -1) layoutManager.scrollToPosition(activeIndex);

        // Made visible at alpha 0 first, so it fades in from transparent.
        setVisibility(View.VISIBLE);
        setAlpha(0f);
        animate().alpha(1f).setDuration((long) 150).start();

        // Follow-up work for the selected tab runs in the activity's scope
        if (selectedTab != null) {
            CoroutineUtils.launch(getScope(), null, new SuspendBlock(selectedTab, this, null, (byte) 13), 3);
        }
    }

    public final BackCallback getBackCallback() {
        return backCallback;
    }

    public final TabSwitcherCallback getCallback() {
        return callback;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Columns come from the grid's inner width: 1000 px with a 300 px minimum card gives 3
        // columns, while 500 px gives 1, which is raised to the floor of 2.
        int contentWidth = w - getPaddingLeft() - getPaddingRight();
        int gridWidth = contentWidth - viewBinding.rvTabs.getPaddingLeft()
                - viewBinding.rvTabs.getPaddingRight();
        int columns = Math.max(2, gridWidth / minCardWidth);
        // Only a change posts an update, and the posted task applies it after this callback
        // returns rather than inline.
        if (layoutManager.getSpanCount() != columns) {
            post(new ColumnCountUpdater(this, columns, (byte) 2));
        }
    }

    public final void setCallback(TabSwitcherCallback tabSwitcherCallback) {
        this.callback = tabSwitcherCallback;
    }

    public PhoneTabSwitcher(Context context) {
        this(context, null);
    }
}
