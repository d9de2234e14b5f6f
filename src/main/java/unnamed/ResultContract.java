package unnamed;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * What ActivityResults asks the system for: kind 0 a document to open (input: the accepted mime
 * types, result: its Uri or null), kind 3 a runtime permission (input: the permission name,
 * result: Boolean granted).
 */
public final class ResultContract {
    public final byte kind;

    public ResultContract(byte kind) {
        this.kind = kind;
    }

    public final ActivityResultContract createContract() {
        if (kind == 0) {
            return new ActivityResultContracts.OpenDocument();
        }
        if (kind == 3) {
            return new ActivityResultContracts.RequestPermission();
        }
        throw new IllegalArgumentException("No contract of kind " + kind);
    }
}
