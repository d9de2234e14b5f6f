package unnamed;

/**
 * Callback of a site panel (merged roles): the site settings rows report their clicks (see
 * SiteSettingsView), and the hosting screen's lifecycle events are forwarded through the other
 * methods (see SitePanelCallbackImpl). An implementation serves one role, so each method does
 * nothing unless overridden.
 */
public interface SitePanelCallback {
    default void onJavaScriptClicked() {
    }

    default void onCookiesClicked() {
    }

    default void onLocationClicked() {
    }

    default void onCameraClicked() {
    }

    default void onMicrophoneClicked() {
    }

    default void onNotificationsClicked() {
    }

    default void onCreateRequested() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }
}
