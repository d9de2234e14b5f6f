package unnamed;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * What DocumentPicker asks the system for: kind 1 a folder (input: the Uri to start at or null,
 * result: the tree Uri or null), kind 2 runtime permissions (input: the names, result: a Map of
 * each name to Boolean granted), kind 3 a runtime permission (input: the permission name, result:
 * Boolean granted), kind 4 an activity result (input: the Intent, result: an ActivityResult).
 */
public final class RequestKind {
    public final byte kind;

    public RequestKind(byte kind) {
        this.kind = kind;
    }

    public final ActivityResultContract createContract() {
        if (kind == 1) {
            return new ActivityResultContracts.OpenDocumentTree();
        }
        if (kind == 2) {
            return new ActivityResultContracts.RequestMultiplePermissions();
        }
        if (kind == 3) {
            return new ActivityResultContracts.RequestPermission();
        }
        if (kind == 4) {
            return new ActivityResultContracts.StartActivityForResult();
        }
        throw new IllegalArgumentException("No request of kind " + kind);
    }
}
