package unnamed;

import android.net.Uri;

/** What a data source is asked to open (like media3's DataSpec): the uri, the byte range and flags (8 = may not count toward bandwidth). */
public final class TransferSpec {
    /** Flag: the transfer is not a network transfer to measure. */
    public static final int FLAG_MIGHT_NOT_USE_FULL_NETWORK_SPEED = 8;

    public final Uri uri;
    public final long position;
    /** Length to read, or -1 for the rest of the resource. */
    public final long length;
    public final int flags;

    public TransferSpec(Uri uri, long position, long length, int flags) {
        this.uri = uri;
        this.position = position;
        this.length = length;
        this.flags = flags;
    }
}
