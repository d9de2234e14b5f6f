package unnamed;

import androidx.activity.ComponentActivity;

/** Asks the user for app permissions from activity; the result is a Map of each permission to Boolean granted. */
public final class PermissionRequester {
    public final ComponentActivity activity;

    public PermissionRequester(ComponentActivity activity) {
        this.activity = activity;
    }

    public final void requestPermissions(String[] permissions, ResultCallback onResult) {
        DocumentPicker.request(this.activity, new RequestKind((byte) 2), permissions, onResult);
    }
}
