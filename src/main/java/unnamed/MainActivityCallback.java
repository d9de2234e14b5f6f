/*
 * Flow collector for a MainActivity that handles one of four kinds of emitted value, chosen by the
 * mode byte, and returns Unit. Mode 0 reloads the selected tab when it shows the home page. Mode 1
 * forwards a tab state to the shell, and mode 2 toggles the overlay. Any other mode dispatches an
 * ExternalAction: the local network permission request, external-app launches and prompts, the
 * missing-app error and site permission prompts are handled here, and every other action goes to
 * the shell. The shell must be set before mode 1 values or delegated actions arrive, or an
 * uninitialized-property exception is thrown.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.MainActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivityCallback implements FlowCollector {
    public final byte mode;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity, byte b) {
        this.mode = b;
        this.activity = mainActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        byte b = this.mode;
        MainActivity mainActivity = this.activity;
        // Stays null unless a shared settings binding exists; only the site permission branch uses
        // it.
        SettingsScreenBinding settingsScreenBinding = null;
        switch (b) {
            case 0:
                Unit unit = Unit.INSTANCE;
                boolean z = MainActivity.clinitMarker;
                Log.i("MainActivity", "homePageLinks updated");
                TabMenuItem tabMenuItem = (TabMenuItem) mainActivity.getTabsModel().selection.value;
                if (tabMenuItem != null) {
                    String url = tabMenuItem.getUrl();
                    // Only a tab showing exactly the home page address is reloaded. A null
                    // selection, a null URL or any other URL leaves the tab untouched.
                    if (url != null && "https://start.example/appcontent/home/".equals(url)) {
                        TabMenuItem tabMenuItem2 = (TabMenuItem) mainActivity.getTabsModel().selection.value;
                        if (tabMenuItem2 != null) {
                            WebEngine webEngine = tabMenuItem2.getWebEngine();
                            if (webEngine != null) {
                                webEngine.reload();
                            }
                        }
                    }
                }
                return unit;
            case 1:
                CurrentTabState currentTabState = (CurrentTabState) obj;
                Shell shell = mainActivity.shell;
                if (shell != null) {
                    shell.onTabState(currentTabState);
                    return Unit.INSTANCE;
                }
                // A null shell means the Kotlin lateinit property was never set. This intrinsic
                // always throws, so the throw null below only satisfies the compiler.
                Intrinsics.throwUninitializedPropertyAccessException("shell");
                throw null;
            case 2:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                OverlayState overlayState = mainActivity.overlay.state;
                // The emitted Boolean becomes the overlay's active flag, and update applies it.
                overlayState.active = booleanValue;
                overlayState.update();
                return Unit.INSTANCE;
            default:
                ExternalAction externalAction = (ExternalAction) obj;
                boolean z2 = MainActivity.clinitMarker;
                if (Intrinsics.areEqual(externalAction, LocalNetworkPermissionRequest.INSTANCE)) {
                    // Requests the local network permission, with a MainActivityCallback2 in mode
                    // 0 handling the result.
                    DocumentPicker.request(mainActivity, new RequestKind((byte) 3), "android.permission.ACCESS_LOCAL_NETWORK", new MainActivityCallback2(mainActivity, (byte) 0));
                } else if (externalAction instanceof LaunchExternal) {
                    // The launch is skipped when checkBlocked returns true; it receives the
                    // negation of the config's enabled flag.
                    if (!mainActivity.checkBlocked(!MainActivity.config().enabled)) {
                        CoroutineRunner.launch(mainActivity, ((LaunchExternal) externalAction).target);
                    }
                } else if (externalAction instanceof AskToOpenInExternalApp) {
                    if (!mainActivity.checkBlocked(!MainActivity.config().enabled)) {
                        AskToOpenInExternalApp askToOpenInExternalApp = (AskToOpenInExternalApp) externalAction;
                        String str = askToOpenInExternalApp.url;
                        Intent intent = askToOpenInExternalApp.intent;
                        // While a dialog is stored in externalAppDialog, further requests are
                        // dropped instead of stacking prompts.
                        if (mainActivity.externalAppDialog == null) {
                            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(mainActivity);
                            alertDialogBuilder.setTitle(R.string.site_asks_to_open_unknown_url);
                            // The message shows the explanation text, a blank line, then the
                            // requested URL.
                            String message = mainActivity.getString(R.string.site_asks_to_open_unknown_url_message) + "\n\n" + str;
                            alertDialogBuilder.params.message = message;
                            // Yes opens the intent through an OpenLinkListener in mode 3; No has
                            // no listener and only closes the dialog.
                            AlertDialogBuilder positiveButton = alertDialogBuilder.setPositiveButton(R.string.yes, new OpenLinkListener(mainActivity, intent, (byte) 3))
                                    .setNegativeButton(R.string.no, null);
                            positiveButton.params.dismissListener = new DismissListener(mainActivity, (byte) 0);
                            mainActivity.externalAppDialog = positiveButton.show();
                        }
                    }
                } else if (Intrinsics.areEqual(externalAction, NoAppToHandleUrl.INSTANCE)) {
                    Context applicationContext = mainActivity.getApplicationContext();
                    applicationContext.getClass();
                    String string2 = mainActivity.getString(R.string.err_no_app_to_handle_url);
                    string2.getClass();
                    Toast.makeText(applicationContext, string2, 1).show();
                } else if (externalAction instanceof SitePermissionRequest) {
                    SitePermissionRequest permissionRequest = (SitePermissionRequest) externalAction;
                    TabMenuItem tabMenuItem3 = permissionRequest.tab;
                    String str2 = permissionRequest.url;
                    // Once sitePromptShown is set, later site permission requests are ignored
                    // here. A URL with no host shows nothing and leaves the flag unset.
                    if (!mainActivity.sitePromptShown) {
                        String host = Uri.parse(str2).getHost();
                        if (host != null) {
                            mainActivity.sitePromptShown = true;
                            SettingsScreenBinding settingsScreenBinding2 = SharedBindings.settingsBinding;
                            if (settingsScreenBinding2 != null) {
                                settingsScreenBinding = settingsScreenBinding2;
                            }
                            // The host is normalized only when a shared settings binding exists;
                            // otherwise the raw host is used in the title and passed on.
                            if (settingsScreenBinding != null) {
                                host = settingsScreenBinding.normalizeHost(host);
                            }
                            List list = SiteAllowDialog.entries;
                            String string3 = mainActivity.getString(R.string.site_allow_title, host);
                            string3.getClass();
                            // The callback gets the host, the tab and the original URL, so it can
                            // act on the user's answer.
                            new SiteAllowDialog(mainActivity, string3, false, new SiteAllowCallback(mainActivity, host, tabMenuItem3, str2), null).show();
                        }
                    }
                } else {
                    // Every other action kind is delegated to the shell, which must already be
                    // set.
                    Shell shell2 = mainActivity.shell;
                    if (shell2 != null) {
                        shell2.handleAction(externalAction);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("shell");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
