package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sylador.tvwebbrowser.R;

import unnamed.FlowOperators;
import unnamed.SiteSettingsClickListener;
import unnamed.SitePanelCallback;

/**
 * Column of the per-site settings rows (JavaScript, cookies, location, camera, microphone,
 * notifications); a click on a row goes to the callback.
 */
public final class SiteSettingsView extends LinearLayout {
    public SitePanelCallback callback;

    public SiteSettingsView(Context context) {
        this(context, null);
    }

    public SiteSettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_site_settings, this);
        // Row ids in the order of the listener kinds 0 to 5.
        int[] ids = {R.id.llJavaScript, R.id.llCookies, R.id.llLocation, R.id.llCamera, R.id.llMicrophone, R.id.llNotifications};
        for (int i = 0; i < ids.length; i++) {
            View row = FlowOperators.findChildViewById(this, ids[i]);
            if (row == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(ids[i])));
            }
            row.setOnClickListener(new SiteSettingsClickListener(this, (byte) i));
        }
    }

    public final SitePanelCallback getCallback() {
        return this.callback;
    }

    public final void setCallback(SitePanelCallback callback) {
        this.callback = callback;
    }
}
