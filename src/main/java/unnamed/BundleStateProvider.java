package unnamed;

import android.os.Bundle;

/** Supplies the state to save under the key it was registered with. */
public interface BundleStateProvider {
    Bundle saveState();
}
