package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

/**
 * Wraps a data source and records what it did (like media3's StatsDataSource): bytes read in
 * total, and the uri and response headers of the last open.
 */
public final class SourceHolder implements UriDataSource {
    public final UriDataSource dataSource;
    public long bytesRead;
    public Uri lastOpenedUri = Uri.EMPTY;
    public Map lastResponseHeaders = Collections.EMPTY_MAP;

    public SourceHolder(UriDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final void addTransferListener(TransferListener listener) {
        this.dataSource.addTransferListener(listener);
    }

    @Override
    public final long open(TransferSpec spec) throws UnsupportedEncodingException, MalformedContentException, SourceOpenException {
        // Set first, so a failed open still reports what was tried.
        this.lastOpenedUri = spec.uri;
        this.lastResponseHeaders = Collections.EMPTY_MAP;
        long length = this.dataSource.open(spec);
        Uri uri = getUri();
        if (uri != null) {
            this.lastOpenedUri = uri;
        }
        this.lastResponseHeaders = getResponseHeaders();
        return length;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int bytesRead = this.dataSource.read(buffer, offset, length);
        if (bytesRead != -1) {
            this.bytesRead += bytesRead;
        }
        return bytesRead;
    }

    @Override
    public final Uri getUri() {
        return this.dataSource.getUri();
    }

    @Override
    public final Map getResponseHeaders() {
        return this.dataSource.getResponseHeaders();
    }

    @Override
    public final void close() throws StreamSourceException, ResourceSourceException, HttpSourceException, AssetSourceException, FileSourceException {
        this.dataSource.close();
    }
}
