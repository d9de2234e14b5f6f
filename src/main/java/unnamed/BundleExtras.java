/*
 * Static helpers that take a bundle as their first argument and forward a Size or SizeF to the
 * matching Bundle put method.
 */
package unnamed;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

public abstract class BundleExtras {
    public static final void putSize(Bundle $this$putSize, String key, Size value) {
        $this$putSize.putSize(key, value);
    }

    public static final void putSizeF(Bundle $this$putSizeF, String key, SizeF value) {
        $this$putSizeF.putSizeF(key, value);
    }
}
