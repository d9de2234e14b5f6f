/*
 * Shows the app settings as a full-screen panel on phones, built from a header with a back button,
 * a scrolling list of setting rows, and a restart bar. The constructor inflates the layout, checks
 * every required child, stores them in a TabMenuBinding and wires the back and restart buttons.
 * hide refreshes the rows, drops focus and the keyboard, hides the shared sheet and closes the
 * navigator before fading out. setContentPadding moves the bottom inset between the panel and the
 * scrolling content depending on whether the restart bar is visible, and keeps the five values it
 * was given.
 */
package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.sylador.tvwebbrowser.R;

import java.util.ArrayList;

import unnamed.BackCallback;
import unnamed.Globals;
import unnamed.TabMenuBinding;
import unnamed.FlowOperators;
import unnamed.JobFactory;
import unnamed.BackHandler;
import unnamed.ErrorUtils;
import unnamed.FocusRestorer;
import unnamed.TaskRunnable;
import unnamed.SettingsNavigator;
import unnamed.Page;
import unnamed.SettingsClickListener;

public final class PhoneSettingsView extends RelativeLayout {
    /**
     * Not read by any code in this class.
     */
    public Page settingsStore;
    public SettingsNavigator navigator;
    /**
     * Not read by any code in this class.
     */
    public ArrayList items;
    /**
     * The five arguments of the last setContentPadding call in order; it starts as five zeros.
     */
    public int[] padding;
    /**
     * Must be assigned before hide runs; hide throws if it is null.
     */
    public PhoneActionsSheet sheet;
    public final TabMenuBinding views;
    /**
     * Created at the end of the constructor with this view as its target.
     */
    public final FocusRestorer layoutListener;
    public final BackHandler backCallback = new BackHandler(this, (byte) 12);

    public final BackCallback getBackCallback() {
        return this.backCallback;
    }

    public PhoneSettingsView(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * Background, clickable state and GONE visibility are set before the layout is inflated, so
     * the panel starts hidden and takes taps on its empty areas.
     */
    public PhoneSettingsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.padding = new int[5];
        setBackgroundColor(JobFactory.resolveColor(context, R.attr.tbColorDsBgChrome));
        setClickable(true);
        setVisibility(View.GONE);
        LayoutInflater.from(context).inflate(R.layout.view_phone_settings, this);
        // missingId follows each lookup in turn, so a failed lookup reports the first view the
        // layout lacks.
        int missingId = R.id.btnRestart;
        TextView btnRestart = (TextView) FlowOperators.findChildViewById(this, R.id.btnRestart);
        if (btnRestart != null) {
            missingId = R.id.ibBack;
            ImageButton ibBack = (ImageButton) FlowOperators.findChildViewById(this, R.id.ibBack);
            if (ibBack != null) {
                missingId = R.id.llCategories;
                LinearLayout llCategories = (LinearLayout) FlowOperators.findChildViewById(this, R.id.llCategories);
                if (llCategories != null) {
                    missingId = R.id.llRestart;
                    LinearLayout llRestart = (LinearLayout) FlowOperators.findChildViewById(this, R.id.llRestart);
                    if (llRestart != null) {
                        missingId = R.id.svContent;
                        NestedScrollView svContent = (NestedScrollView) FlowOperators.findChildViewById(this, R.id.svContent);
                        if (svContent != null) {
                            missingId = R.id.tvTitle;
                            TextView tvTitle = (TextView) FlowOperators.findChildViewById(this, R.id.tvTitle);
                            if (tvTitle != null) {
                                missingId = R.id.vRows;
                                SettingsRowsView vRows = (SettingsRowsView) FlowOperators.findChildViewById(this, R.id.vRows);
                                if (vRows != null) {
                                    this.views = new TabMenuBinding(this, btnRestart, ibBack, llCategories, llRestart, svContent, tvTitle, vRows);
                                    ibBack.setOnClickListener(new SettingsClickListener(this, (byte) 0));
                                    btnRestart.setOnClickListener(new SettingsClickListener(this, (byte) 1));
                                    // Puts the rows view in touch mode for the phone layout.
                                    vRows.setTouch(true);
                                    this.layoutListener = new FocusRestorer(this, (byte) 14);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // If the helper returns, throw null still throws, so the constructor cannot finish with
        // final fields unset.
        ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
        throw null;
    }

    /**
     * 0 is View.VISIBLE; a panel that is not visible returns at once.
     */
    public final void hide() {
        if (getVisibility() != 0) {
            return;
        }
        ((SettingsRowsView) this.views.vRows).refresh();
        // The keyboard is hidden using the focused view's window token before focus is cleared, so
        // it closes even if a field inside the rows held it.
        View findFocus = findFocus();
        if (findFocus != null) {
            InputMethodManager inputMethodManager = getContext().getSystemService(InputMethodManager.class);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(findFocus.getWindowToken(), 0);
            }
            findFocus.clearFocus();
        }
        PhoneActionsSheet sheet2 = this.sheet;
        if (sheet2 == null) {
            Globals.throwUninitialized("sheet");
            throw null;
        }
        sheet2.hide();
        SettingsNavigator navigator2 = this.navigator;
        if (navigator2 == null) {
            Globals.throwUninitialized("navigator");
            throw null;
        }
        navigator2.close();
        // Turned off so later back presses no longer reach this panel.
        this.backCallback.setEnabled(false);
        animate().cancel();
        // The same fade and 5% downward slide as the other phone panels, lasting 200 ms before the
        // end action runs.
        animate().alpha(0.0f).translationY(((float) getHeight()) * 0.05f).setDuration((long) 200).withEndAction(new TaskRunnable(this, (byte) 29)).start();
    }

    /** The bottom inset goes to the view while the restart bar shows, else to the scrolling content. */
    public final void setContentPadding(int i, int i2, int i3, int i4, int i5) {
        int i6;
        TabMenuBinding tabMenuBinding = this.views;
        // The bottom inset is the larger of the last two arguments; with i4 = 24 and i5 = 48 it is
        // 48.
        if (((LinearLayout) tabMenuBinding.llRestart).getVisibility() == 0) {
            i6 = Math.max(i4, i5);
        } else {
            i6 = 0;
        }
        // Continuing the example, a visible restart bar gives the panel a bottom padding of 48 and
        // the scroll content 0; a hidden bar gives the panel 0 and the scroll content 48.
        setPadding(i, i2, i3, i6);
        ((NestedScrollView) tabMenuBinding.svContent).setPadding(0, 0, 0, ((LinearLayout) tabMenuBinding.llRestart).getVisibility() == 0 ? 0 : Math.max(i4, i5));
        // A new array is stored each time, so code reading padding sees the latest values.
        this.padding = new int[]{i, i2, i3, i4, i5};
    }
}
