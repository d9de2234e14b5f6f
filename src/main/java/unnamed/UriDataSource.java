/*
 * Contract for a data reader addressed by a Uri. It adds opening with a transfer spec, which
 * returns a long, closing, transfer listeners, and response headers that default to an empty map.
 */
package unnamed;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public interface UriDataSource extends DataReader {
    default Map getResponseHeaders() {
        return Collections.EMPTY_MAP;
    }

    Uri getUri();

    void addTransferListener(TransferListener listener);

    void close() throws StreamSourceException, ResourceSourceException, HttpSourceException, AssetSourceException, FileSourceException;

    long open(TransferSpec spec) throws UnsupportedEncodingException, MalformedContentException, SourceOpenException;
}
