package unnamed;

import android.webkit.PermissionRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The permission request of a page waiting for its answer (the camera or microphone a page asks
 * for): the request, the app permission request still running for it (pending), and the host
 * whose context the app permissions are checked in.
 */
public final class PermissionHandler {
    /** The app permission each capture resource needs. */
    public static final HashMap<String, String> RESOURCE_MAP = new HashMap<>();

    static {
        RESOURCE_MAP.put(PermissionRequest.RESOURCE_AUDIO_CAPTURE, "android.permission.RECORD_AUDIO");
        RESOURCE_MAP.put(PermissionRequest.RESOURCE_VIDEO_CAPTURE, "android.permission.CAMERA");
    }

    public final ContextHolder host;
    public PermissionRequest request;
    public Object pending;
    /** The page's view, whose engine asks for the app permissions. */
    public CallbackWebView view;

    public PermissionHandler(ContextHolder host) {
        this.host = host;
    }

    /** Grants resources of request to the page. */
    public static void grant(PermissionRequest request, String[] resources) {
        request.grant(resources);
    }

    /** The app permissions that resources need and the app does not hold yet. */
    public final ArrayList<String> findMissingPermissions(String[] resources) {
        ArrayList<String> missing = new ArrayList<>();
        for (String resource : resources) {
            String permission = RESOURCE_MAP.get(resource);
            if (permission != null && !missing.contains(permission)
                    && this.host.context.checkSelfPermission(permission) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /** The answered request is done: one request is kept at a time, so the next page request may come. */
    public final void processNext() {
        reset();
    }

    /** Forgets the request, so the next one can be asked. */
    public final void reset() {
        this.request = null;
        this.pending = null;
    }
}
