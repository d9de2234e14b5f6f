/*
 * Holds the phone browser menu as a bottom sheet over a scrim, made of action rows, a bookmark
 * toggle and an embedded SiteSettingsView. The constructor inflates the layout, finds every
 * required child in a fixed order and stores them in a PhoneMenuViews holder, then binds each
 * action row through bindClick. It reads the shared AppContext during construction, so that
 * context must be initialized before any instance is created. Sizing runs through a SheetSizer on
 * every measure pass, and hide plays an exit animation guarded by the back callback's enabled flag
 * so a second call during the animation does nothing.
 */
package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylador.tvwebbrowser.R;

import unnamed.BackCallback;
import unnamed.MeasureCallback;
import unnamed.ResultKt;
import unnamed.AppContext;
import unnamed.PhoneMenuViews;
import unnamed.MenuAction;
import unnamed.RowClickListener;
import unnamed.FlowOperators;
import unnamed.SheetSizer;
import unnamed.ScrimListener;
import unnamed.BackHandler;
import unnamed.ErrorUtils;
import unnamed.MenuItemListener;
import unnamed.MenuHideAction;
import unnamed.MenuCallback;

/**
 * Bottom sheet with the browser's menu actions and the site settings.
 */
public final class PhoneMenuSheet extends FrameLayout {
    /**
     * Loaded from a dimension resource in the constructor.
     */
    public final int bottomPadding;
    /**
     * Created at the end of the constructor and used in onMeasure to fit the sheet's height to the
     * measured width.
     */
    public final SheetSizer sheetSizer;
    public final PhoneMenuViews views;
    /**
     * Its enabled flag decides whether hide runs its exit animation.
     */
    public final BackHandler backCallback;
    /**
     * Set from outside through setCallback; it starts null.
     */
    public MenuCallback callback;

    /**
     * Example: passing true activates the header and shows the star icon with the bookmarked text;
     * false shows the favourites icon with the add-bookmark text.
     */
    public final void setBookmarked(boolean z) {
        PhoneMenuViews views = this.views;
        views.header.setActivated(z);
        views.faviconView.setImageResource(z ? R.drawable.ic_star : R.drawable.ic_favorites);
        views.titleView.setText(z ? R.string.bookmarked : R.string.add_bookmark);
    }

    public boolean bookmarked;

    public final MenuCallback getCallback() {
        return this.callback;
    }

    public final void setCallback(MenuCallback menuCallback) {
        this.callback = menuCallback;
    }

    public final BackCallback getBackCallback() {
        return this.backCallback;
    }

    public PhoneMenuSheet(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * Views are looked up in the order listed, and missingId always names the one being looked up,
     * so the error message names the first missing view.
     */
    public PhoneMenuSheet(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.view_phone_menu_sheet, this);
        int missingId = R.id.ivBookmark;
        ImageView ivBookmark = (ImageView) FlowOperators.findChildViewById(this, R.id.ivBookmark);
        if (ivBookmark != null) {
            missingId = R.id.llBookmark;
            LinearLayout llBookmark = (LinearLayout) FlowOperators.findChildViewById(this, R.id.llBookmark);
            if (llBookmark != null) {
                missingId = R.id.llBookmarks;
                LinearLayout llBookmarks = (LinearLayout) FlowOperators.findChildViewById(this, R.id.llBookmarks);
                if (llBookmarks != null) {
                    missingId = R.id.llDownloads;
                    LinearLayout llDownloads = (LinearLayout) FlowOperators.findChildViewById(this, R.id.llDownloads);
                    if (llDownloads != null) {
                        missingId = R.id.llFindInPage;
                        LinearLayout llFindInPage = (LinearLayout) FlowOperators.findChildViewById(this, R.id.llFindInPage);
                        if (llFindInPage != null) {
                            missingId = R.id.llForward;
                            LinearLayout llForward = (LinearLayout) FlowOperators.findChildViewById(this, R.id.llForward);
                            if (llForward != null) {
                                missingId = R.id.llHistory;
                                LinearLayout llHistory = (LinearLayout) FlowOperators.findChildViewById(this, R.id.llHistory);
                                if (llHistory != null) {
                                    missingId = R.id.llIncognito;
                                    LinearLayout llIncognito = (LinearLayout) FlowOperators.findChildViewById(this, R.id.llIncognito);
                                    if (llIncognito != null) {
                                        missingId = R.id.llNewTab;
                                        LinearLayout llNewTab = (LinearLayout) FlowOperators.findChildViewById(this, R.id.llNewTab);
                                        if (llNewTab != null) {
                                            missingId = R.id.llSettings;
                                            LinearLayout llSettings = (LinearLayout) FlowOperators.findChildViewById(this, R.id.llSettings);
                                            if (llSettings != null) {
                                                missingId = R.id.llSheet;
                                                LinearLayout llSheet = (LinearLayout) FlowOperators.findChildViewById(this, R.id.llSheet);
                                                if (llSheet != null) {
                                                    missingId = R.id.svSheet;
                                                    ScrollView svSheet = (ScrollView) FlowOperators.findChildViewById(this, R.id.svSheet);
                                                    if (svSheet != null) {
                                                        missingId = R.id.tvBookmark;
                                                        TextView tvBookmark = (TextView) FlowOperators.findChildViewById(this, R.id.tvBookmark);
                                                        if (tvBookmark != null) {
                                                            missingId = R.id.vScrim;
                                                            View vScrim = FlowOperators.findChildViewById(this, R.id.vScrim);
                                                            if (vScrim != null) {
                                                                missingId = R.id.vSiteSettings;
                                                                SiteSettingsView vSiteSettings = (SiteSettingsView) FlowOperators.findChildViewById(this,
                                                                        R.id.vSiteSettings);
                                                                if (vSiteSettings != null) {
                                                                    this.views = new PhoneMenuViews(this, ivBookmark, llBookmark, llBookmarks,
                                                                            llDownloads, llFindInPage, llForward, llHistory, llIncognito, llNewTab,
                                                                            llSettings, llSheet, svSheet, tvBookmark, vScrim, vSiteSettings);
                                                                    this.bottomPadding = getResources().getDimensionPixelSize(R.dimen.ds_phone_sheet_padding_bottom);
                                                                    this.backCallback = new BackHandler(this, (byte) 11);
                                                                    // The sheet starts GONE; the scrim click is wired up
                                                                    // before the AppContext check.
                                                                    setVisibility(View.GONE);
                                                                    vScrim.setOnClickListener(new ScrimListener(this, (byte) 3));
                                                                    // If the shared AppContext is not set yet, the
                                                                    // constructor throws an IllegalStateException
                                                                    // instead of finishing.
                                                                    AppContext appState = ResultKt.appContext;
                                                                    if (appState != null) {
                                                                        // The incognito row's activated state is read once
                                                                        // here, so a later change to incognito mode is not
                                                                        // reflected by this line.
                                                                        llIncognito.setActivated(appState.isIncognito());
                                                                        // Every action row goes through bindClick, which
                                                                        // wraps its action in a RowClickListener bound to
                                                                        // this sheet.
                                                                        bindClick(llForward, new MenuItemListener(this, (byte) 2));
                                                                        bindClick(llNewTab, new MenuItemListener(this, (byte) 3));
                                                                        bindClick(llIncognito, new MenuItemListener(this, (byte) 4));
                                                                        bindClick(llBookmark, new MenuItemListener(this, (byte) 5));
                                                                        bindClick(llFindInPage, new MenuItemListener(this, (byte) 6));
                                                                        bindClick(llHistory, new MenuItemListener(this, (byte) 7));
                                                                        bindClick(llBookmarks, new MenuItemListener(this, (byte) 8));
                                                                        bindClick(llDownloads, new MenuItemListener(this, (byte) 0));
                                                                        bindClick(llSettings, new MenuItemListener(this, (byte) 1));
                                                                        this.sheetSizer = new SheetSizer(context);
                                                                        return;
                                                                    }
                                                                    // The throw null that follows only runs if the
                                                                    // helper returns; it keeps the constructor from
                                                                    // completing with final fields unset.
                                                                    ErrorUtils.throwIllegalStateWithMessage("AppContext is not initialized");
                                                                    throw null;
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
                }
            }
        }
        ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
        throw null;
    }

    /**
     * Wraps the action in a RowClickListener tied to this sheet, so every row shares one click
     * path.
     */
    public final void bindClick(LinearLayout linearLayout, MenuAction action) {
        linearLayout.setOnClickListener(new RowClickListener(this, action, (byte) 7));
    }

    /**
     * Does nothing unless the sheet is visible and its back callback is enabled; disabling the
     * callback first means a repeated call during the 200 ms animation is ignored.
     */
    public final void hide() {
        if (getVisibility() == 0) {
            BackCallback backCallback2 = this.backCallback;
            if (backCallback2.enabled) {
                backCallback2.setEnabled(false);
                View view = this.views.closeBtn;
                View scrollView = (ScrollView) this.views.bottomActionBar;
                view.animate().alpha(0.0f).setDuration(200).start();
                // Slides the sheet down by its full height while the view in closeBtn fades out
                // over the same 200 ms; MenuHideAction runs when the slide ends.
                scrollView.animate().translationY((float) scrollView.getHeight()).setDuration(200).withEndAction(new MenuHideAction(this, (byte) 1)).start();
            }
        }
    }

    public final SiteSettingsView getSiteSettings() {
        // The SiteSettingsView found during construction is stored in the holder's separator field
        // and is cast back here.
        return (SiteSettingsView) this.views.separator;
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // The width from the measure spec goes to the sheet sizer before the standard measure
        // runs.
        this.sheetSizer.fitHeight((ScrollView) this.views.bottomActionBar, View.MeasureSpec.getSize(i), new MeasureCallback(this, (byte) 3));
        super.onMeasure(i, i2);
    }
}
