package unnamed;

import android.content.Context;
import android.webkit.PermissionRequest;

import com.sylador.tvwebbrowser.R;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The permission request of a page waiting for its answer (the camera or microphone a page asks
 * for): the request, the question still open for it (pending), and the host whose context the app
 * permissions are checked in. Requests are asked one at a time; the others wait their turn.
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
    /** The requests that came while another was asked, in order. */
    private final ArrayDeque<PermissionRequest> queue = new ArrayDeque<>();
    /** Asks the user, in the window the page is shown in. */
    private MainDialogs dialogs;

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

    /** A page asks for request: it is asked through dialogs once the requests before it are answered. */
    public final void request(PermissionRequest request, MainDialogs dialogs) {
        this.dialogs = dialogs;
        this.queue.add(request);
        if (this.request == null) {
            processNext();
        }
    }

    /**
     * The answered request is done: the next waiting one is asked ("Allow host?" with the
     * resources it wants), and the user's answer goes to DispatchLambda.
     */
    public final void processNext() {
        this.request = null;
        this.pending = null;
        PermissionRequest next = this.queue.poll();
        if (next == null) {
            return;
        }
        this.request = next;
        BooleanHolder answered = new BooleanHolder();
        this.pending = answered;
        Context context = this.dialogs.activity;
        StringBuilder resources = new StringBuilder();
        for (String resource : next.getResources()) {
            if (resources.length() > 0) {
                resources.append(", ");
            }
            resources.append(PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource) ? context.getString(R.string.w3_site_camera)
                    : PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource) ? context.getString(R.string.w3_site_microphone)
                    : resource);
        }
        String host = next.getOrigin().getHost();
        DispatchLambda answer = new DispatchLambda(answered, this, next, (byte) 5);
        this.dialogs.showConfirmDialog(context.getString(R.string.site_allow_title, host != null ? host : next.getOrigin().toString()),
                resources.toString(), context.getString(R.string.permission_allow), answer::invoke);
    }

    /** Forgets the answered request, so the next one is asked. */
    public final void reset() {
        processNext();
    }
}
