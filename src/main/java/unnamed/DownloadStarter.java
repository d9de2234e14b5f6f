package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.webkit.URLUtil;

import com.sylador.tvwebbrowser.TVBro;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts the downloads the pages ask for: stores a row for each in the downloads table, then has
 * the DownloadService fetch it (command 4 by url; command 1 for the bytes of a blob, given through
 * a pipe, and for a detected stream saved from its manifest).
 */
public final class DownloadStarter implements EngineCallback.DownloadRequestListener {
    public final DownloadServiceClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Database writes run here, off the main thread. */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public DownloadStarter(Context context) {
        this.client = new DownloadServiceClient(context.getApplicationContext());
    }

    @Override
    public void onDownloadRequested(DownloadInfo download) {
        DownloadItem item = new DownloadItem();
        item.setTime(System.currentTimeMillis());
        item.setFilename(download.fileName != null ? download.fileName
                : URLUtil.guessFileName(download.url, download.contentDisposition, download.mimeType));
        item.setUrl(download.url);
        item.setSize(download.contentLength);
        item.setMimeType(download.mimeType);
        item.setReferer(download.referer);
        item.setUserAgentString(download.userAgent);
        item.setStreamSpec(download.streamSpec);
        executor.execute(() -> {
            long id = (Long) TVBro.instance.database.downloadsDao().insert(item, null);
            item.setId(id);
            Bundle data = new Bundle();
            data.putLong("id", id);
            data.putString("cookies", download.cookies);
            data.putString("referer", download.referer);
            if (download.folder != null) {
                data.putString("folder", download.folder.toString());
            }
            Message message;
            if (download.data == null && download.streamSpec == null) {
                message = Message.obtain(null, 4);
            } else {
                // A detected stream is enqueued as command 1 without a pipe: its row's StreamSpec picks the StreamDownloader.
                message = Message.obtain(null, 1);
                if (download.data != null) {
                    data.putParcelable("stream", pipe(download.data));
                }
            }
            message.setData(data);
            mainHandler.post(() -> client.send(message));
        });
    }

    /**
     * The read end of a pipe that gets the stream's bytes copied into it (on a thread of its own, as the
     * reader paces it), then closed with the stream; when the stream fails, the pipe is closed with its
     * error, which the reader gets at the end of the bytes.
     */
    private ParcelFileDescriptor pipe(InputStream bytes) {
        ParcelFileDescriptor[] ends;
        try {
            ends = ParcelFileDescriptor.createReliablePipe();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        new Thread(() -> {
            String error = null;
            try (InputStream in = bytes) {
                OutputStream out = new FileOutputStream(ends[1].getFileDescriptor());
                byte[] buffer = new byte[64 * 1024];
                for (int count; (count = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, count);
                }
            } catch (IOException e) {
                Log.e("DownloadStarter", "Blob write failed", e);
                error = String.valueOf(e.getMessage());
            }
            try {
                if (error != null) {
                    ends[1].closeWithError(error);
                } else {
                    ends[1].close();
                }
            } catch (IOException e) {
                Log.e("DownloadStarter", "Blob pipe close failed", e);
            }
        }, "DownloadStarter pipe").start();
        return ends[0];
    }
}
