package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.sylador.tvwebbrowser.R;

import unnamed.CurrentTabState;
import unnamed.FlowOperators;
import unnamed.PageZoomController;
import unnamed.SiteSettings;
import unnamed.SiteSettingsClickListener;
import unnamed.SitePanelCallback;
import unnamed.SiteView;

/**
 * Column of the per-site settings rows: the current tab's counts of blocked ads and popups, the
 * settings kept for the host in the hosts table (ad block, desktop view, built-in player, popup
 * blocking, zoom), then the site permissions (JavaScript, cookies,
 * location, camera, microphone, notifications), whose clicks go to the callback.
 */
public final class SiteSettingsView extends LinearLayout {
    public SitePanelCallback callback;
    /** The host whose settings are shown, and where they are stored; set by bind. */
    public String host;
    public SiteSettings siteSettings;
    public final SwitchCompat swAdBlock;
    public final SwitchCompat swDesktopView;
    public final SwitchCompat swBuiltInPlayer;
    public final SwitchCompat swBlockPopups;
    public final TextView tvZoom;
    /** The counts of the current tab's blocked ads and popups. */
    public final TextView tvBlockedAds;
    public final TextView tvBlockedPopups;
    /** True while bind sets the switches, so that their listeners store nothing. */
    private boolean binding;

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
        swAdBlock = findViewById(R.id.swAdBlock);
        swDesktopView = findViewById(R.id.swDesktopView);
        swBuiltInPlayer = findViewById(R.id.swBuiltInPlayer);
        swBlockPopups = findViewById(R.id.swBlockPopups);
        tvZoom = findViewById(R.id.tvZoom);
        tvBlockedAds = findViewById(R.id.tvBlockedAds);
        tvBlockedPopups = findViewById(R.id.tvBlockedPopups);
        swAdBlock.setOnCheckedChangeListener((button, checked) -> {
            if (!binding) {
                siteSettings.setAdBlock(host, checked);
            }
        });
        swDesktopView.setOnCheckedChangeListener((button, checked) -> {
            if (!binding) {
                siteSettings.setSiteView(host, checked ? SiteView.DESKTOP : SiteView.MOBILE);
            }
        });
        swBuiltInPlayer.setOnCheckedChangeListener((button, checked) -> {
            if (!binding) {
                siteSettings.setBuiltInPlayer(host, checked);
            }
        });
        // The levels popup blocking tells apart: 0 lets the host's pages open windows without the
        // user's gesture, 2 (the default; 1 blocks alike) blocks them.
        swBlockPopups.setOnCheckedChangeListener((button, checked) -> {
            if (!binding) {
                siteSettings.setPopupBlockLevel(host, checked ? 2 : 0);
            }
        });
        // A click on the zoom row takes the host back to the default zoom.
        tvZoom.setOnClickListener(v -> {
            siteSettings.setPageZoom(host, null);
            showZoom();
        });
        bind(new CurrentTabState(), null);
    }

    /**
     * Shows the current tab's state: its host's settings (kept in the hosts table, or the defaults),
     * the counts of blocked ads and popups; changes go to siteSettings. Without a host (or before
     * the settings are loaded) the stored rows are hidden.
     */
    public final void bind(CurrentTabState state, SiteSettings siteSettings) {
        this.host = state.host;
        this.siteSettings = siteSettings;
        boolean shown = !host.isEmpty() && siteSettings != null;
        int visibility = shown ? VISIBLE : GONE;
        for (View row : new View[]{swAdBlock, swDesktopView, swBuiltInPlayer, swBlockPopups, tvZoom}) {
            row.setVisibility(visibility);
        }
        tvBlockedAds.setText(getContext().getString(R.string.site_blocked_ads, state.blockedAds));
        tvBlockedPopups.setText(getContext().getString(R.string.site_blocked_popups, state.blockedPopups));
        if (!shown) {
            return;
        }
        binding = true;
        swAdBlock.setChecked(state.adBlockEnabled);
        swDesktopView.setChecked(state.siteView == SiteView.DESKTOP);
        swBuiltInPlayer.setChecked(state.builtInPlayer);
        swBlockPopups.setChecked(state.popupBlockLevel != 0);
        binding = false;
        showZoom();
    }

    /** The zoom kept for the host, else the default zoom. */
    private void showZoom() {
        Integer zoom = siteSettings.cache.getPageZooms().get(host);
        tvZoom.setText(getContext().getString(R.string.site_zoom, zoom != null ? zoom : PageZoomController.DEFAULT_ZOOM));
    }

    public final SitePanelCallback getCallback() {
        return this.callback;
    }

    public final void setCallback(SitePanelCallback callback) {
        this.callback = callback;
    }
}
