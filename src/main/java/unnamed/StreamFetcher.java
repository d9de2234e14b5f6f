package unnamed;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

/** A DownloadWorker whose bytes come from a stream the client handed over (a pipe or file descriptor), not from the network. */
public final class StreamFetcher extends DownloadWorker {
    public final ParcelFileDescriptor stream;

    public StreamFetcher(DownloadItem item, ObjectWrapper serviceRef, Uri folder, ParcelFileDescriptor stream) {
        super(item, serviceRef, folder);
        this.stream = stream;
    }

    @Override
    public InputStream openInputStream() {
        // Closing the returned stream closes the descriptor as well.
        return new ParcelFileDescriptor.AutoCloseInputStream(stream);
    }
}
