/*
 * Shows a full-screen send panel and binds its back button, QR image and progress bar, address,
 * cloud, local and received labels, and new-link row into one SettingsScreenBinding. The panel
 * starts hidden and is clickable, so presses on its background stay on it. While the panel is
 * visible, focusSearch keeps D-pad navigation among its own children. hide() is the teardown path:
 * it cancels every handle in pendingCancelables and disables backCallback. It then stops the
 * holder's send session and returns focus to the toolbar's more button or to the current page's
 * web view.
 */
package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylador.tvwebbrowser.R;

import java.util.List;

import unnamed.BrowserScreen;
import unnamed.BackCallback;
import unnamed.AppScope;
import unnamed.Checks;
import unnamed.SettingsScreenBinding;
import unnamed.SendScreenClickListener;
import unnamed.EmptyListHolder;
import unnamed.FlowOperators;
import unnamed.JobFactory;
import unnamed.MainViewCallback;
import unnamed.BackHandler;
import unnamed.ErrorUtils;
import unnamed.SendSession;
import unnamed.JobHandle2;
import unnamed.TabMenuItem;
import unnamed.WebEngine;
import unnamed.BrowserUi;

public final class TvSendScreenView extends LinearLayout {

    public static final int NO_VIEW_ID = View.NO_ID;

    public AppScope server;
    public MainViewCallback callback;
    public String address;
    /**
     * Handles to cancel in hide(), where each element is cast to JobHandle2. Afterwards the list
     * is replaced with the shared empty list, not cleared in place.
     */
    public List pendingCancelables = EmptyListHolder.INSTANCE;
    /**
     * Returned by getBackCallback. hide() switches it off, and nothing in this class switches it
     * on.
     */
    public final BackHandler backCallback = new BackHandler(this, (byte) 17);
    public final SettingsScreenBinding views;

    public TvSendScreenView(Context context) {
        this(context, null);
    }

    /**
     * Each lookup records its id in i, so the thrown message names the first missing child.
     */
    public TvSendScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
        setClickable(true);
        setBackgroundColor(JobFactory.getThemeColor(context, R.attr.tbColorDsSurface));
        LayoutInflater.from(context).inflate(R.layout.view_tv_send_screen, this);
        int i = R.id.ibBack;
        ImageButton ibBack = (ImageButton) FlowOperators.requireViewById(this, R.id.ibBack);
        if (ibBack != null) {
            i = R.id.ivQr;
            ImageView ivQr = (ImageView) FlowOperators.requireViewById(this, R.id.ivQr);
            if (ivQr != null) {
                i = R.id.llNewLink;
                LinearLayout llNewLink = (LinearLayout) FlowOperators.requireViewById(this, R.id.llNewLink);
                if (llNewLink != null) {
                    i = R.id.pbQr;
                    ProgressBar pbQr = (ProgressBar) FlowOperators.requireViewById(this, R.id.pbQr);
                    if (pbQr != null) {
                        i = R.id.tvAddress;
                        TextView tvAddress = (TextView) FlowOperators.requireViewById(this, R.id.tvAddress);
                        if (tvAddress != null) {
                            i = R.id.tvCloud;
                            TextView tvCloud = (TextView) FlowOperators.requireViewById(this, R.id.tvCloud);
                            if (tvCloud != null) {
                                i = R.id.tvLocal;
                                TextView tvLocal = (TextView) FlowOperators.requireViewById(this, R.id.tvLocal);
                                if (tvLocal != null) {
                                    i = R.id.tvReceived;
                                    TextView tvReceived = (TextView) FlowOperators.requireViewById(this, R.id.tvReceived);
                                    if (tvReceived != null) {
                                        this.views = new SettingsScreenBinding(this, ibBack, ivQr, llNewLink, pbQr, tvAddress, tvCloud, tvLocal, tvReceived);
                                        // The back button and new-link row share one listener
                                        // class, told apart by the byte tag.
                                        ibBack.setOnClickListener(new SendScreenClickListener(this, (byte) 0));
                                        llNewLink.setOnClickListener(new SendScreenClickListener(this, (byte) 1));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The throw null that follows ends this path, so the final views field is never left
        // unassigned.
        ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(this.getResources().getResourceName(i)));
        throw null;
    }

    public final BackCallback getBackCallback() {
        return this.backCallback;
    }

    public final void hide() {
        // Returns at once when the panel is already hidden, so repeated calls do nothing and each
        // job is cancelled only once.
        if (this.getVisibility() != VISIBLE) {
            return;
        }
        // Cancel pending work before hiding.
        for (Object cancelable : this.pendingCancelables) {
            ((JobHandle2) cancelable).cancel(null);
        }
        this.pendingCancelables = EmptyListHolder.INSTANCE;
        this.setVisibility(GONE);
        this.backCallback.setEnabled(false);
        // Stop the send session, then return focus to the toolbar or the current page.
        final MainViewCallback mainViewCallback = this.callback;
        // The steps above run before this check. With no callback, the panel is already hidden and
        // its jobs cancelled when throwUninitialized fires.
        if (mainViewCallback != null) {
            final BrowserScreen holder = mainViewCallback.holder;
            final SendSession sendSession = holder.sendSession;
            final BrowserUi toolbarViews = holder.ui;
            sendSession.stop(false);
            // The toolbar wins when its container is visible. Otherwise focus goes to the current
            // tab's web view; if the tab, engine or view is null, focus is left where it is.
            if (toolbarViews.toolbarContainer.getVisibility() == VISIBLE) {
                toolbarViews.toolbar.getMoreButton().requestFocus();
                return;
            }
            final TabMenuItem tabMenuItem = holder.browser.tabManager.currentTab;
            if (tabMenuItem != null) {
                final WebEngine webEngine = tabMenuItem.getWebEngine();
                if (webEngine != null) {
                    final View view = webEngine.getView();
                    if (view != null) {
                        view.requestFocus();
                    }
                }
            }
            return;
        }
        Checks.throwUninitialized("callback");
        throw null;
    }

    @Override
    public final View focusSearch(final View view, final int n) {
        // When the panel is hidden, focus search falls back to the normal behaviour.
        if (this.getVisibility() != VISIBLE) {
            return super.focusSearch(view, n);
        }
        // Searching with this view as the root limits candidates to the panel's own children. If
        // none lies in direction n, the current view is returned, so focus stays put instead of
        // leaving the panel.
        final View nextFocus = FocusFinder.getInstance().findNextFocus(this, view, n);
        if (nextFocus == null) {
            return view;
        }
        return nextFocus;
    }
}
