package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;

/** What a data source is asked to open (like media3's DataSpec): the uri, the byte range and flags (8 = may not count toward bandwidth). */
public final class TransferSpec {
    /** Flag: the transfer is not a network transfer to measure. */
    public static final int FLAG_MIGHT_NOT_USE_FULL_NETWORK_SPEED = 8;

    public final Uri uri;
    /** 1 GET, 2 POST, 3 HEAD. */
    public final int httpMethod;
    public final byte[] httpBody;
    public final Map httpRequestHeaders;
    public final long position;
    /** Length to read, or -1 for the rest of the resource. */
    public final long length;
    /** Key of the resource in a cache, or null to use the uri. */
    public final String key;
    public final int flags;

    public TransferSpec(Uri uri, long position, long length, int flags) {
        this(uri, 1, null, Collections.EMPTY_MAP, position, length, null, flags);
    }

    public TransferSpec(Uri uri, int httpMethod, byte[] httpBody, Map httpRequestHeaders, long position, long length,
            String key, int flags) {
        this.uri = uri;
        this.httpMethod = httpMethod;
        this.httpBody = httpBody;
        this.httpRequestHeaders = httpRequestHeaders;
        this.position = position;
        this.length = length;
        this.key = key;
        this.flags = flags;
    }
}
