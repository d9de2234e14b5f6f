/*
 * One callback type handles three kinds of results, chosen by mode. Mode 0 takes a confirmation
 * Boolean and mode 1 takes an entered PIN string. Any other mode takes a map from Android
 * permission names to grant Booleans and answers a pending WebView geolocation or media permission
 * request. isReset changes its meaning with the mode: it enables the fallback action on refusal,
 * selects the "PIN changed" message, or selects the geolocation path.
 */
package unnamed;

import android.content.Context;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.TVBro;
import com.sylador.tvwebbrowser.webengine.webview.WebViewWebEngine;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class MultiActionCallback implements ResultCallback {
    public final byte mode;
    public final Object target;
    public final Object viewHolder;
    public final boolean isReset;

    /**
     * Always builds a mode 0 callback, which confirms or runs the holder's fallback.
     */
    public MultiActionCallback(ConfirmCallback action, boolean isReset, ActionHolder owner) {
        this.mode = (byte) 0;
        this.target = action;
        this.viewHolder = owner;
        this.isReset = isReset;
    }

    public MultiActionCallback(byte mode, Object target, Object viewHolder, boolean isReset) {
        this.mode = mode;
        this.target = target;
        this.viewHolder = viewHolder;
        this.isReset = isReset;
    }

    /**
     * Stores a new salted PIN hash and, when no PIN existed before, sets up kids mode for the
     * first time. Both flags are read from hasPin() before anything is written, so they describe
     * the state before this call. An invalid PIN fails with IllegalArgumentException before
     * anything is stored.
     */
    private static Object onPinEntered(final TypedDelegate pc, final KidsSettingsView activity, String pin, boolean isReset) {
        ParentalControl kids = (ParentalControl) pc.primary;
        boolean hadPin = kids.hasPin();
        boolean wasEnabled = kids.hasPin();
        CharSequenceSource pinStore = kids.pinStore;
        if (!PinCrypto.isValid(pin)) {
            Checks.throwIllegalArgument("Failed requirement.");
            return null;
        }
        // A fresh 16-byte SecureRandom salt is made for each PIN. Formatting a Byte with %02x
        // gives two lowercase hex digits even for negative bytes, so the salt is always 32
        // characters.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        FocusRestorer store = (FocusRestorer) pinStore.store;
        StringBuilder saltHex = new StringBuilder();
        for (byte b : salt) {
            saltHex.append(String.format("%02x", b));
        }
        GroupSnapshot saltEntry = new GroupSnapshot("pin_salt", saltHex.toString());
        byte[] hash = PinCrypto.hash(pin, salt);
        StringBuilder hashHex = new StringBuilder();
        for (byte b : hash) {
            hashHex.append(String.format("%02x", b));
        }
        // Salt, hash, and the cleared failure counter and last-failure time are written in one
        // putAll. A new PIN therefore starts with no recorded failed attempts.
        GroupSnapshot[] entries = new GroupSnapshot[4];
        entries[0] = saltEntry;
        entries[1] = new GroupSnapshot("pin_hash", hashHex.toString());
        entries[2] = new GroupSnapshot("pin_fails", null);
        entries[3] = new GroupSnapshot("pin_last_fail", null);
        store.putAll(MapUtils.mapOf(entries));
        // On first setup, kids mode is stored as inactive ("0") and main_left_at is removed.
        if (!wasEnabled) {
            kids.prefs.putAll(MapUtils.mapOf(new GroupSnapshot("kids_active", "0"), new GroupSnapshot("main_left_at", null)));
        }
        // Only on first setup does it launch SettingsClearAction and reload the settings.
        if (!hadPin) {
            Context context = ((ContextHolder) pc.secondary).context.getApplicationContext();
            TVBro app = TVBro.INSTANCE;
            CoroutineUtils.launch(AppGlobals.getDefaultComponent().scope, null, new SettingsClearAction(context, null, (byte) 0), 3);
            AppGlobals.getDefaultComponent().getSettings().load();
        }
        activity.messages.show(R.drawable.ic_lock, activity.getString(isReset ? R.string.settings_kids_pin_changed : R.string.settings_kids_enabled));
        activity.refreshScreen();
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case (byte)0: {
                ConfirmCallback action = (ConfirmCallback) this.target;
                ActionHolder holder = (ActionHolder) this.viewHolder;
                // A refusal runs the holder's fallback action only when isReset is set; otherwise
                // refusing does nothing.
                if (((Boolean) obj).booleanValue()) {
                    action.onConfirm();
                } else {
                    if (this.isReset) {
                        holder.fallbackAction.run();
                    }
                }
                return UnitValue.INSTANCE;
            }

            case (byte)1: {
                TypedDelegate pc = (TypedDelegate) this.target;
                KidsSettingsView activity = (KidsSettingsView) this.viewHolder;
                boolean isReset = this.isReset;
                // A null string means no PIN was entered, and nothing changes.
                if (((String) obj) != null) {
                    return onPinEntered(pc, activity, (String) obj, isReset);
                }
                return UnitValue.INSTANCE;
            }

            default: {
                String[] permissions = (String[]) this.target;
                WebViewWebEngine view = (WebViewWebEngine) this.viewHolder;
                boolean isReset = this.isReset;
                Map result = (Map) obj;

                result.getClass();
                int permissionCount = permissions.length;
                int[] permissionGrantResults = new int[permissionCount];
                for (int i = 0; i < permissionCount; i++) {
                    // The grant results use Android's codes: 0 when the map holds TRUE for that
                    // permission, -1 when it holds anything else or nothing.
                    permissionGrantResults[i] = AppGlobals.equalsNullSafe(result.get(permissions[i]), Boolean.TRUE) ? 0 : -1;
                }
                CallbackWebView webView = view.webView;
                if (webView == null) {
                    return UnitValue.INSTANCE;
                }
                // In this mode isReset means a geolocation prompt. Only the first permission's
                // result is used, and it is passed as both allow and retain.
                if (isReset) {
                    GeolocationPermissions.Callback geoCallback = webView.geolocationCallback;
                    if (geoCallback != null) {
                        int geoResult = permissionGrantResults[0];
                        String origin = webView.geolocationOrigin;
                        if (geoResult == 0) {
                            geoCallback.invoke(origin, true, true);
                        } else {
                            geoCallback.invoke(origin, false, false);
                        }
                        // Clearing the callback and origin keeps a later result from answering the
                        // same prompt twice.
                        webView.geolocationCallback = null;
                        webView.geolocationOrigin = null;
                    }
                    return UnitValue.INSTANCE;
                }
                PermissionHandler permissionHandler = webView.permissionHandler;
                PermissionRequest request = permissionHandler.request;
                if (request == null) {
                    return UnitValue.INSTANCE;
                }
                // A non-null pending value ends the call without answering the request.
                if (permissionHandler.pending != null) {
                    return UnitValue.INSTANCE;
                }
                String[] resources = request.getResources();
                resources.getClass();
                ArrayList<String> grantedResources = new ArrayList<>();
                for (String resource : resources) {
                    HashMap hashMap = PermissionHandler.RESOURCE_MAP;
                    String permission = null;
                    // Only audio and video capture map to a device permission. Every other
                    // resource is granted without a check.
                    if (AppGlobals.equalsNullSafe(resource, "android.webkit.resource.AUDIO_CAPTURE")) {
                        permission = "android.permission.RECORD_AUDIO";
                    } else if (AppGlobals.equalsNullSafe(resource, "android.webkit.resource.VIDEO_CAPTURE")) {
                        permission = "android.permission.CAMERA";
                    }
                    if (permission != null) {
                        int index = ArrayCopies.indexOf(permissions, (Object) permission);
                        // A permission that is part of this result uses the fresh answer.
                        // Otherwise the current grant state is queried, where any non-zero value
                        // counts as denied.
                        boolean justRequested = (index >= 0) && (index < permissionCount);
                        boolean denied = justRequested
                                ? permissionGrantResults[index] != 0
                                : Logger2.checkPermission(permissionHandler.host.context, permission) != 0;
                        if (denied) {
                            continue;
                        }
                    }
                    grantedResources.add(resource);
                }
                // If every resource was filtered out the request is denied outright; otherwise
                // only the remaining subset is granted.
                if (grantedResources.isEmpty()) {
                    request.deny();
                } else {
                    String[] toGrant = grantedResources.toArray(new String[0]);
                    PermissionHandler.grant(request, toGrant);
                }
                // Handler state is cleared after answering, so the request is answered once.
                permissionHandler.request = null;
                permissionHandler.pending = null;
                permissionHandler.reset();
                return UnitValue.INSTANCE;
            }
        }
    }
}
