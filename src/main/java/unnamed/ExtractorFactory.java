package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.Map;

/** Makes the extractors to try on a stream, given its URI and response headers. */
public interface ExtractorFactory {
    List<StreamExtractor> createExtractors(Uri uri, Map<?, ?> headers);
}
