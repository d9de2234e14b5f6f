package unnamed;

import android.webkit.PermissionRequest;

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

    public PermissionHandler(ContextHolder host) {
        this.host = host;
    }

    /** Grants resources of request to the page. */
    public static void grant(PermissionRequest request, String[] resources) {
        request.grant(resources);
    }

    /** Forgets the request, so the next one can be asked. */
    public final void reset() {
        this.request = null;
        this.pending = null;
    }
}
