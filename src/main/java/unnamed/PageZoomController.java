package unnamed;

import android.net.Uri;
import android.webkit.WebView;

import kotlin.Unit;

/** Zooms a tab's page in steps and keeps each host's zoom in the hosts table and the settings cache's pageZooms. */
public class PageZoomController {
    /** The zoom of a host with no stored zoom, in percent (the WebView's text zoom). */
    public static final int DEFAULT_ZOOM = 100;
    public static final int MIN_ZOOM = 30;
    public static final int MAX_ZOOM = 300;
    public static final int STEP = 10;

    public final HostsDao dao;
    /** Gives the settings cache, which can be set after this controller is built. */
    public final SettingsOwner settingsOwner;

    public PageZoomController(HostsDao dao, SettingsOwner settingsOwner) {
        this.dao = dao;
        this.settingsOwner = settingsOwner;
    }

    /** The host of url, or null when it has none. */
    public static String hostOf(String url) {
        return url != null ? Uri.parse(url).getHost() : null;
    }

    /** The zoom stored for host (in the settings cache, else in the hosts table), else DEFAULT_ZOOM. */
    public int zoomOf(String host) {
        if (host == null) {
            return DEFAULT_ZOOM;
        }
        SettingsCache cache = this.settingsOwner.getSettingsCache();
        Integer zoom;
        if (cache != null) {
            zoom = cache.getPageZooms().get(host);
        } else {
            SiteInfo site = this.dao.findByHostName(host);
            zoom = site != null ? site.getPageZoom() : null;
        }
        return zoom != null ? zoom : DEFAULT_ZOOM;
    }

    /** Gives webView the zoom stored for the host of url, the page it starts loading. */
    public void apply(WebView webView, String url) {
        webView.getSettings().setTextZoom(zoomOf(hostOf(url)));
    }

    /**
     * Moves webView's zoom one STEP in (or out), within MIN_ZOOM..MAX_ZOOM, and stores it for the
     * host of its page; returns the new zoom. Back at DEFAULT_ZOOM the host's zoom is cleared.
     */
    public int zoomStep(WebView webView, boolean zoomIn) {
        int zoom = webView.getSettings().getTextZoom() + (zoomIn ? STEP : -STEP);
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        webView.getSettings().setTextZoom(zoom);
        String host = hostOf(webView.getUrl());
        if (host != null) {
            // The database calls run on the caller's thread, so this never suspends.
            setPageZoom(host, zoom == DEFAULT_ZOOM ? null : zoom, null);
        }
        return zoom;
    }

    /** Stores zoom for host (null clears it): the host's row in the hosts table, then the cache. */
    public Object setPageZoom(String host, Integer zoom, Continuation continuation) {
        return setPageZoom$suspendImpl(this, host, zoom, continuation);
    }

    public static Object setPageZoom$suspendImpl(PageZoomController controller, String host, Integer zoom,
                                                 Continuation continuation) {
        PageZoomContinuation frame;
        if (continuation instanceof PageZoomContinuation
                && (((PageZoomContinuation) continuation).stateFlags & Integer.MIN_VALUE) != 0) {
            frame = (PageZoomContinuation) continuation;
            frame.stateFlags -= Integer.MIN_VALUE;
        } else {
            frame = new PageZoomContinuation(controller, continuation);
        }
        switch (frame.stateFlags) {
            case 0:
                if (zoom != null) {
                    // The update touches only an existing row; INSERT OR IGNORE adds one for a new host.
                    SiteInfo site = new SiteInfo();
                    site.setHostName(host);
                    controller.dao.insert(site);
                }
                frame.L$0 = controller;
                frame.L$1 = host;
                frame.L$2 = zoom;
                frame.stateFlags = 1;
                Object outcome = CommonUtils.performSuspending(frame, new HostSettingUpdater(zoom, host, (byte) 2),
                        controller.dao.database, false, true);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                controller = frame.L$0;
                host = frame.L$1;
                zoom = frame.L$2;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        SettingsCache cache = controller.settingsOwner.getSettingsCache();
        if (cache != null) {
            if (zoom == null) {
                cache.getPageZooms().remove(host);
            } else {
                cache.getPageZooms().put(host, zoom);
            }
        }
        return Unit.INSTANCE;
    }
}
