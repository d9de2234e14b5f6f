/*
 * Supplies container extractors; by default the per-URI variant ignores its URI and map and
 * returns the default set.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public interface ExtractorProvider {
    default ContainerExtractor[] createExtractors(Uri uri, Map map) {
        return createDefaultExtractors();
    }

    ContainerExtractor[] createDefaultExtractors();
}
