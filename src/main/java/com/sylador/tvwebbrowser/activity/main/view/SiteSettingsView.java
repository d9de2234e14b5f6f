package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.sylador.tvwebbrowser.R;

import unnamed.AppGlobals;
import unnamed.FlowOperators;
import unnamed.PageZoomController;
import unnamed.SettingsCache;
import unnamed.SiteSettings;
import unnamed.SiteSettingsClickListener;
import unnamed.SitePanelCallback;
import unnamed.SiteView;

/**
 * Column of the per-site settings rows: the settings kept for the host in the hosts table (ad
 * block, desktop view, built-in player, zoom), then the site permissions (JavaScript, cookies,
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
    public final TextView tvZoom;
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
        tvZoom = findViewById(R.id.tvZoom);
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
        // A click on the zoom row takes the host back to the default zoom.
        tvZoom.setOnClickListener(v -> {
            siteSettings.setPageZoom(host, null);
            bind(host, siteSettings);
        });
        bind(null, null);
    }

    /**
     * Shows the settings kept for host; changes go to siteSettings. Without a host (or before the
     * settings are loaded) the stored rows are hidden.
     */
    public final void bind(String host, SiteSettings siteSettings) {
        this.host = host;
        this.siteSettings = siteSettings;
        boolean shown = host != null && !host.isEmpty() && siteSettings != null;
        int visibility = shown ? VISIBLE : GONE;
        swAdBlock.setVisibility(visibility);
        swDesktopView.setVisibility(visibility);
        swBuiltInPlayer.setVisibility(visibility);
        tvZoom.setVisibility(visibility);
        if (!shown) {
            return;
        }
        SettingsCache cache = siteSettings.cache;
        // A host with no setting of its own follows the defaults: ads blocked, the mobile view,
        // the built-in player as the settings choose, the default zoom.
        Boolean adBlock = cache.getAdBlocks().get(host);
        Boolean builtInPlayer = cache.getBuiltInPlayers().get(host);
        Integer zoom = cache.getPageZooms().get(host);
        binding = true;
        swAdBlock.setChecked(adBlock == null || adBlock);
        swDesktopView.setChecked(cache.getSiteViews().get(host) == SiteView.DESKTOP);
        swBuiltInPlayer.setChecked(builtInPlayer != null ? builtInPlayer
                : AppGlobals.settings == null || AppGlobals.settings.prefs.getBoolean("built_in_player_by_default", true));
        binding = false;
        tvZoom.setText(getContext().getString(R.string.site_zoom, zoom != null ? zoom : PageZoomController.DEFAULT_ZOOM));
    }

    public final SitePanelCallback getCallback() {
        return this.callback;
    }

    public final void setCallback(SitePanelCallback callback) {
        this.callback = callback;
    }
}
