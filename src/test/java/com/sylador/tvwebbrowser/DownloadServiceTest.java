package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.activity.main.view.PhoneDownloadsView;
import com.sylador.tvwebbrowser.service.downloads.DownloadService;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import unnamed.DownloadConfig;
import unnamed.AppGlobals;
import unnamed.DownloadAction;
import unnamed.DownloadItem;
import unnamed.DownloadWorker;
import unnamed.StreamKind;
import unnamed.StreamSpec;

/** Page downloads through the DownloadService, from a server of the test's own on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    private static final byte[] FILE = new byte[200 * 1024];
    private static final int HALF = FILE.length / 2;

    static {
        new Random(9).nextBytes(FILE);
    }

    @Rule
    public TemporaryFolder downloads = new TemporaryFolder();

    private HttpServer server;
    private String base;
    private DownloadService service;
    /** How the server answers a Range request: "206", "200" or "416". */
    private volatile String rangeAnswer = "206";
    /** When set, the server sends half of a full answer, then waits for it before the rest. */
    private volatile CountDownLatch hold;
    private final List<String> ranges = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws IOException {
        MediaStoreStandIn.dir = downloads.getRoot();
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        service = Robolectric.setupService(DownloadService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class), service.onBind(new Intent()));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file.bin", this::serveFile);
        server.createContext("/live.m3u8", exchange -> {
            byte[] playlist = "#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:7\n#EXTINF:0.5,\nseg0.aac\n".getBytes();
            exchange.sendResponseHeaders(200, playlist.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(playlist);
            }
        });
        server.createContext("/missing.bin", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        if (hold != null) {
            hold.countDown();
        }
        server.stop(0);
    }

    @Test
    public void pageDownloadIsSavedAndShowsAsDone() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            startFromPage(activity, base + "/file.bin");
            DownloadItem done = awaitStatus(3);
            assertEquals("file.bin", done.getFilename());
            assertEquals(FILE.length, done.getBytesReceived());
            assertArrayEquals(FILE, Files.readAllBytes(new File(downloads.getRoot(), "file.bin").toPath()));
            activity.onDownloadsClicked();
            String size = Formatter.formatShortFileSize(activity, FILE.length);
            assertTrue(caption(activity, "file.bin").startsWith(size + " · "));
        }
    }

    @Test
    public void pausedDownloadResumesWithARangeRequest() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            hold = new CountDownLatch(1);
            startFromPage(activity, base + "/file.bin");
            DownloadWorker worker = awaitWorker(HALF);
            command(3, worker.download.getId());
            // The service takes the command on the main thread before the rest of the file is sent.
            shadowOf(Looper.getMainLooper()).idle();
            hold.countDown();
            DownloadItem paused = awaitStatus(2);
            // The service lets the stopped worker go on the main thread, after its row is stored.
            BookmarksScreenTest.idleUntil(() -> service.activeDownloads.isEmpty());
            assertNull(paused.getError());
            long received = paused.getBytesReceived();
            assertTrue(received >= HALF && received < FILE.length);
            command(4, paused.getId());
            DownloadItem done = awaitStatus(3);
            assertEquals(Arrays.asList(null, "bytes=" + received + "-"), ranges);
            assertArrayEquals(FILE, Files.readAllBytes(new File(downloads.getRoot(), done.getFilename()).toPath()));
        }
    }

    @Test
    public void missingFileFailsWithItsErrorLine() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            startFromPage(activity, base + "/missing.bin");
            DownloadItem failed = awaitStatus(4);
            assertEquals("HTTP 404", failed.getError());
            activity.onDownloadsClicked();
            assertTrue(caption(activity, "missing.bin").startsWith("Failed: HTTP 404"));
        }
    }

    /** With a download folder picked (a document tree, as the system's picker hands it), a page's download is written there. */
    @Test
    public void pageDownloadIsWrittenIntoThePickedFolder() throws Exception {
        File picked = downloads.newFolder("picked");
        DocumentTreeStandIn.dir = picked;
        Robolectric.setupContentProvider(DocumentTreeStandIn.class, DocumentTreeStandIn.AUTHORITY);
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            Uri tree = DocumentsContract.buildTreeDocumentUri(DocumentTreeStandIn.AUTHORITY, "primary:Movies");
            // What the picker's answer ends with (DispatchLambda kind 4) once the grant is taken.
            AppGlobals.settings.setDownloadFolder(tree.toString(), "Movies");
            startFromPage(activity, base + "/file.bin");
            DownloadItem done = awaitStatus(3);
            assertTrue(done.getFilepath().startsWith(tree.toString()));
            assertArrayEquals(FILE, Files.readAllBytes(new File(picked, "file.bin").toPath()));
            assertTrue(!new File(downloads.getRoot(), "file.bin").exists());
        } finally {
            // The app's settings object outlives the test's app; later tests download to Downloads again.
            AppGlobals.settings.setDownloadFolder(null, null);
        }
    }

    /** Resuming a stream's row from the downloads screen fetches its manifest again (a live one is refused), not the manifest as a file. */
    @Test
    public void resumedStreamRowGoesThroughTheStreamDownloader() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            DownloadItem item = new DownloadItem();
            item.setTime(System.currentTimeMillis());
            item.setFilename("live.mp4");
            item.setUrl(base + "/live.m3u8");
            item.setMimeType("video/mp4");
            item.setStreamSpec(new StreamSpec(StreamKind.HLS, base + "/live.m3u8", null, null, null, null, null, null, null, null).toJson());
            item.setStatus(2);
            item.setId((Long) TVBro.instance.database.downloadsDao().insert(item, null));
            activity.onDownloadsClicked();
            PhoneDownloadsView view = null;
            ViewGroup content = activity.findViewById(android.R.id.content);
            for (int i = 0; i < content.getChildCount(); i++) {
                if (content.getChildAt(i) instanceof PhoneDownloadsView) {
                    view = (PhoneDownloadsView) content.getChildAt(i);
                }
            }
            view.navigator.handle(new DownloadConfig(item, 0), DownloadAction.RESUME);
            DownloadItem failed = awaitStatus(4);
            assertEquals("live", failed.getError());
        }
    }

    /** A server that ignores the range (200) sends the whole file again; it is written from the start. */
    @Test
    public void resumeAnsweredWith200StartsOver() throws Exception {
        rangeAnswer = "200";
        long id = storedPartial(HALF);
        command(4, id);
        DownloadItem done = awaitStatus(3);
        assertEquals(Arrays.asList("bytes=" + HALF + "-"), ranges);
        assertEquals(FILE.length, done.getBytesReceived());
        assertArrayEquals(FILE, Files.readAllBytes(new File(downloads.getRoot(), "part.bin").toPath()));
    }

    /** 416 for a download that has all its bytes ends it as done; with bytes missing it is asked for again in full. */
    @Test
    public void resumeAnsweredWith416() throws Exception {
        rangeAnswer = "416";
        command(4, storedPartial(FILE.length));
        DownloadItem complete = awaitStatus(3);
        assertEquals(FILE.length, complete.getBytesReceived());
        assertEquals(1, ranges.size());
        TVBro.instance.database.downloadsDao().delete(java.util.Collections.singletonList(complete.getId()), null);
        ranges.clear();
        command(4, storedPartial(HALF));
        awaitStatus(3);
        assertEquals(Arrays.asList("bytes=" + HALF + "-", null), ranges);
        assertArrayEquals(FILE, Files.readAllBytes(new File(downloads.getRoot(), "part.bin").toPath()));
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        ranges.add(range);
        exchange.getResponseHeaders().add("Accept-Ranges", "bytes");
        exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
        int start = range == null ? 0 : Integer.parseInt(range.substring(6, range.indexOf('-')));
        if (range != null && rangeAnswer.equals("416")) {
            exchange.sendResponseHeaders(416, -1);
            exchange.close();
            return;
        }
        if (range == null || rangeAnswer.equals("200")) {
            start = 0;
            exchange.sendResponseHeaders(200, FILE.length);
        } else {
            exchange.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + (FILE.length - 1) + "/" + FILE.length);
            exchange.sendResponseHeaders(206, FILE.length - start);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            CountDownLatch latch = hold;
            if (latch != null && start == 0) {
                out.write(FILE, 0, HALF);
                out.flush();
                latch.await(10, TimeUnit.SECONDS);
                out.write(FILE, HALF, FILE.length - HALF);
            } else {
                out.write(FILE, start, FILE.length - start);
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    /** The page's WebView reports a download, as it does for a link the page can not show. */
    private static void startFromPage(MainActivity activity, String url) {
        WebView page = activity.findViewById(R.id.webView);
        shadowOf(page).getDownloadListener().onDownloadStart(url, "TestAgent", null, "application/octet-stream", -1);
    }

    /** A stopped download of part.bin in the Downloads folder with its first received bytes; its id. */
    private long storedPartial(int received) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "part.bin");
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        Files.write(new File(downloads.getRoot(), "part.bin").toPath(), Arrays.copyOf(FILE, received));
        DownloadItem item = new DownloadItem();
        item.setTime(System.currentTimeMillis());
        item.setFilename("part.bin");
        item.setFilepath(uri.toString());
        item.setUrl(base + "/file.bin");
        item.setSize(FILE.length);
        item.setBytesReceived(received);
        item.setResumable(true);
        item.setStatus(2);
        return (Long) TVBro.instance.database.downloadsDao().insert(item, null);
    }

    /** Sends the service a command for download id, as the downloads screen does. */
    private void command(int what, long id) throws Exception {
        Message message = Message.obtain(null, what);
        Bundle data = new Bundle();
        data.putLong("id", id);
        message.setData(data);
        service.messenger.send(message);
    }

    /** The running worker once it has received at least bytes. */
    private DownloadWorker awaitWorker(long bytes) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            for (DownloadWorker worker : service.activeDownloads.values()) {
                if (worker.download.getBytesReceived() >= bytes) {
                    return worker;
                }
            }
            Thread.sleep(5);
        }
        throw new AssertionError("no worker got " + bytes + " bytes");
    }

    /** Idles the main looper until a stored download has status; that download. */
    static DownloadItem awaitStatus(int status) throws InterruptedException {
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            List<?> rows = (List<?>) TVBro.instance.database.downloadsDao().withStatus(status, null);
            if (!rows.isEmpty()) {
                return (DownloadItem) rows.get(0);
            }
            Thread.sleep(5);
        }
        throw new AssertionError("no download reached status " + status);
    }

    /** The status line the downloads screen shows for the row titled name. */
    private static String caption(MainActivity activity, String name) throws InterruptedException {
        ViewGroup content = activity.findViewById(android.R.id.content);
        PhoneDownloadsView view = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof PhoneDownloadsView) {
                view = (PhoneDownloadsView) content.getChildAt(i);
            }
        }
        assertNotNull(view);
        RecyclerView list = view.findViewById(R.id.rvItems);
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int p = 0; p < view.adapter.itemCount(); p++) {
                Object item = view.adapter.getItem(p);
                if (item instanceof DownloadConfig && ((DownloadConfig) item).title.equals(name)
                        && list.findViewHolderForAdapterPosition(p) != null) {
                    return ((TextView) list.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.tvCaption)).getText().toString();
                }
            }
            Thread.sleep(5);
        }
        throw new AssertionError("no row " + name);
    }

    /** The system's MediaStore as far as downloads use it: entries are files of the test's Downloads folder. */
    public static final class MediaStoreStandIn extends ContentProvider {
        static File dir;
        private final Map<Long, File> files = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            long id = files.size() + 1;
            files.put(id, new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = files.get(ContentUris.parseId(uri));
            if (file == null || (mode.equals("r") && !file.exists())) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DISPLAY_NAME});
            cursor.addRow(new Object[] {files.get(ContentUris.parseId(uri)).getName()});
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return files.get(ContentUris.parseId(uri)).delete() ? 1 : 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** A document tree the system's picker would hand over: the documents it creates are files of dir. */
    public static final class DocumentTreeStandIn extends ContentProvider {
        static final String AUTHORITY = "com.sylador.tvwebbrowser.test.documents";
        static File dir;

        @Override
        public boolean onCreate() {
            return true;
        }

        /** DocumentsContract.createDocument: the parent's uri comes under "uri" and so does the new document's. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            if (!method.equals("android:createDocument")) {
                return null;
            }
            Uri parent = extras.getParcelable("uri");
            Bundle out = new Bundle();
            out.putParcelable("uri", DocumentsContract.buildDocumentUriUsingTree(parent,
                    extras.getString(DocumentsContract.Document.COLUMN_DISPLAY_NAME)));
            return out;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(dir, DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
