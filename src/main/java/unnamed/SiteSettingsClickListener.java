/*
 * Click handler for the site settings panel: the kind byte picks which action is forwarded to the
 * view's SitePanelCallback. Kind 0 is JavaScript, 1 cookies, 2 location, 3 camera, 4 microphone,
 * and any other value notifications.
 */
package unnamed;

import android.view.View;

import com.sylador.tvwebbrowser.activity.main.view.SiteSettingsView;

public final class SiteSettingsClickListener implements View.OnClickListener {

    public final SiteSettingsView view;
    /**
     * Fixed at construction, so each listener always forwards the same action.
     */
    public final byte kind;

    public SiteSettingsClickListener(SiteSettingsView siteSettingsView, byte kind) {
        this.kind = kind;
        this.view = siteSettingsView;
    }

    @Override
    public final void onClick(View it) {
        // Each case reads the callback, calls one method on it if present and breaks; no case
        // falls through.
        switch (this.kind) {
            case 0:
                SiteSettingsView siteSettingsView = this.view;
                // The callback is read from the view at click time, so one set after this listener
                // was built is still used. When it is null, the click is ignored.
                SitePanelCallback sitePanelCallback = siteSettingsView.callback;
                if (sitePanelCallback != null) {
                    sitePanelCallback.onJavaScriptClicked();
                    break;
                }
                break;
            case 1:
                SiteSettingsView siteSettingsView2 = this.view;
                SitePanelCallback sitePanelCallback2 = siteSettingsView2.callback;
                if (sitePanelCallback2 != null) {
                    sitePanelCallback2.onCookiesClicked();
                    break;
                }
                break;
            case 2:
                SiteSettingsView siteSettingsView3 = this.view;
                SitePanelCallback sitePanelCallback3 = siteSettingsView3.callback;
                if (sitePanelCallback3 != null) {
                    sitePanelCallback3.onLocationClicked();
                    break;
                }
                break;
            case 3:
                SiteSettingsView siteSettingsView4 = this.view;
                SitePanelCallback sitePanelCallback4 = siteSettingsView4.callback;
                if (sitePanelCallback4 != null) {
                    sitePanelCallback4.onCameraClicked();
                    break;
                }
                break;
            case 4:
                SiteSettingsView siteSettingsView5 = this.view;
                SitePanelCallback sitePanelCallback5 = siteSettingsView5.callback;
                if (sitePanelCallback5 != null) {
                    sitePanelCallback5.onMicrophoneClicked();
                    break;
                }
                break;
            // Every unmatched kind, including negative values and values above 4, lands here and
            // calls onNotificationsClicked.
            default:
                SiteSettingsView siteSettingsView6 = this.view;
                SitePanelCallback sitePanelCallback6 = siteSettingsView6.callback;
                if (sitePanelCallback6 != null) {
                    sitePanelCallback6.onNotificationsClicked();
                    break;
                }
                break;
        }
    }
}
