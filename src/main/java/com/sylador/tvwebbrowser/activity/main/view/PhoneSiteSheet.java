/*
 * Shows the site settings alone in a bottom sheet over a scrim, without the menu actions. The
 * constructor finds the sheet, scrim and SiteSettingsView, stores them in a SiteSheetViews holder
 * and starts the sheet hidden. A SheetSizer fits the sheet's height on every measure pass, and
 * hide runs a 200 ms exit animation only while the back callback is still enabled.
 */
package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sylador.tvwebbrowser.R;

import unnamed.BackCallback;
import unnamed.MeasureCallback;
import unnamed.FlowOperators;
import unnamed.SiteHideAction;
import unnamed.SheetSizer;
import unnamed.SiteSheetViews;
import unnamed.ScrimListener;
import unnamed.BackHandler;
import unnamed.ErrorUtils;

public final class PhoneSiteSheet extends FrameLayout {
    /**
     * Field initializers run after the FrameLayout constructor returns, so resources are already
     * available here.
     */
    public final int bottomPadding = getResources().getDimensionPixelSize(R.dimen.ds_phone_sheet_padding_bottom);
    /**
     * Not read by any code in this class.
     */
    public int lastHeight;
    /**
     * Not read by any code in this class.
     */
    public final int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.ds_phone_sheet_padding_horizontal);
    public final SiteSheetViews views;
    public final SheetSizer sheetSizer;
    public final BackHandler backCallback = new BackHandler(this, (byte) 13);

    public final void hide() {
        if (getVisibility() == 0) {
            BackCallback backCallback2 = this.backCallback;
            if (backCallback2.enabled) {
                // Disabling the callback first makes a second hide during the animation a no-op,
                // because the enabled check above then fails.
                backCallback2.setEnabled(false);
                View view = this.views.vScrim;
                View linearLayout = this.views.llSheet;
                view.animate().alpha(0.0f).setDuration(200).start();
                // The scrim fades out while the sheet slides down by its own height;
                // SiteHideAction runs when the slide ends.
                linearLayout.animate().translationY((float) linearLayout.getHeight()).setDuration(200).withEndAction(new SiteHideAction(this, (byte) 0)).start();
            }
        }
    }

    public final SiteSettingsView getSiteSettings() {
        return this.views.vSiteSettings;
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // The width from the measure spec goes to the sheet sizer before the standard measure
        // runs.
        this.sheetSizer.fitHeight(this.views.llSheet, View.MeasureSpec.getSize(i), new MeasureCallback(this, (byte) 5));
        super.onMeasure(i, i2);
    }

    public final BackCallback getBackCallback() {
        return this.backCallback;
    }

    public PhoneSiteSheet(Context context) {
        this(context, (AttributeSet) null);
    }

    public PhoneSiteSheet(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.view_phone_site_sheet, this);
        // missingId follows each lookup, so a failed lookup reports the first of the three views
        // the layout lacks.
        int missingId = R.id.llSheet;
        LinearLayout llSheet = (LinearLayout) FlowOperators.findChildViewById(this, R.id.llSheet);
        if (llSheet != null) {
            missingId = R.id.vScrim;
            View vScrim = FlowOperators.findChildViewById(this, R.id.vScrim);
            if (vScrim != null) {
                missingId = R.id.vSiteSettings;
                SiteSettingsView vSiteSettings = (SiteSettingsView) FlowOperators.findChildViewById(this, R.id.vSiteSettings);
                if (vSiteSettings != null) {
                    this.views = new SiteSheetViews(this, llSheet, vScrim, vSiteSettings);
                    // Starts GONE; a tap on the scrim goes to a ScrimListener bound to this sheet.
                    setVisibility(View.GONE);
                    vScrim.setOnClickListener(new ScrimListener(this, (byte) 4));
                    this.sheetSizer = new SheetSizer(context);
                    return;
                }
            }
        }
        // throw null only runs if the helper returns, and it keeps the constructor from finishing
        // with final fields unset.
        ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
        throw null;
    }
}
