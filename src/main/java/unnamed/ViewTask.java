/*
 * Single Action whose invoke picks one of twelve bodies by the type byte and casts the untyped
 * fields target, extra and owner differently in each. Panel cases open a bookmarks or downloads
 * list beside an anchor view, and navigator cases forward an item and its action to a navigator.
 * Case 2 reads a server-sent event stream into a records callback, case 3 draws a 640x360 download
 * preview or placeholder, and the default case applies a player option. Because the casts depend
 * on type, constructor arguments must match the case chosen; every failure leaves invoke through
 * sneakyThrow unwrapped.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.Size;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.view.BookmarksPanelView;
import com.sylador.tvwebbrowser.activity.main.view.DownloadsPanelView;
import com.sylador.tvwebbrowser.activity.main.view.DownloadsScreenView;
import com.sylador.tvwebbrowser.activity.main.view.HistoryScreenView;
import com.sylador.tvwebbrowser.activity.main.view.PhoneBookmarksView;
import com.sylador.tvwebbrowser.activity.main.view.PhoneDownloadsView;
import com.sylador.tvwebbrowser.activity.main.view.PhoneHistoryView;
import com.sylador.tvwebbrowser.activity.main.view.PlayerPanelView;
import com.sylador.tvwebbrowser.activity.main.view.PlayerScreenView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import kotlin.Unit;
import kotlin.text.Charsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewTask implements Action {
    public final Object owner;
    public final Object target;
    public final Object extra;
    /**
     * Selects the invoke case; values without a case, such as 11, run the default branch.
     */
    public final byte type;

    /**
     * Builds the case-3 thumbnail task, storing the context as target, the item as extra and the
     * category as owner.
     */
    public ViewTask(DownloadEntryCollector collector, Context ctx, DownloadItem item, FileCategory category) {
        this.type = 3;
        this.target = ctx;
        this.extra = item;
        this.owner = category;
    }

    @Override
    public final Object invoke() {
        try {
            Bitmap bitmap = null;
            switch (this.type) {
                case 0: {
                    View anchorView = (View) target;
                    BookmarksPanelView panel = (BookmarksPanelView) owner;
                    View owner = (View) extra;
                    int flags = BookmarksPanelView.FLAGS;
                    // The anchor is marked activated before the panel opens beside it. The list is
                    // shown when the adapter has items; otherwise the empty view is shown.
                    anchorView.setActivated(true);
                    int gap = panel.getResources().getDimensionPixelSize(R.dimen.ds_site_panel_gap);
                    panel.showPanel(anchorView, gap,
                            panel.adapter.items.isEmpty() ? panel.emptyView() : panel.binding.list,
                            owner, panel.getResources().getDimensionPixelSize(R.dimen.ds_bookmarks_panel_margin_bottom));
                    return Unit.INSTANCE;
                }
                case 1: {
                    BookmarksPanelView panel = (BookmarksPanelView) owner;
                    BookmarkItem item = (BookmarkItem) target;
                    Holder holder = (Holder) extra;
                    BookmarksController navigator = panel.navigator;
                    // navigator must be set before the task runs; a null one is reported through
                    // throwUninitialized with the field name.
                    if (navigator == null) {
                        ResultKt.throwUninitialized("navigator");
                        throw null;
                    }
                    navigator.onItemAction(item, holder.value);
                    return Unit.INSTANCE;
                }
                case 2: {
                    // target is the client whose lastSyncTime is updated, extra the connection not
                    // yet connected, and owner the records callback.
                    RemoteStoreClient remoteStoreClient = (RemoteStoreClient) target;
                    HttpURLConnection conn = (HttpURLConnection) extra;
                    RecordsCallback callback = (RecordsCallback) owner;
                    // The request asks for an event stream, allows 15 s to connect and 90 s
                    // between reads, disables caching and follows redirects. getResponseCode then
                    // sends the request.
                    conn.setRequestProperty("Accept", "text/event-stream");
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(90000);
                    conn.setUseCaches(false);
                    conn.setInstanceFollowRedirects(true);
                    int statusCode = conn.getResponseCode();

                    // getHeaderFieldDate returns 0 when Date is missing or unparsable, so
                    // lastSyncTime only changes for a real header. It holds server time plus 500
                    // ms minus local time; e.g. server 10000 and local 9800 give 700.
                    long serverTimeMillis = conn.getHeaderFieldDate("Date", 0L);
                    if (serverTimeMillis > 0) {
                        remoteStoreClient.lastSyncTime = serverTimeMillis + 500 - System.currentTimeMillis();
                    }
                    // A non-200 reply reads and closes the error body, closing it also when
                    // reading fails, then throws HttpException with the status code.
                    if (statusCode != 200) {
                        InputStream errorStream = conn.getErrorStream();
                        if (errorStream != null) {
                            try {
                                CloseUtils.readBytes(errorStream);
                            } catch (Throwable error) {
                                CloseUtils.closeFinally(errorStream, error);
                                throw error;
                            }
                            errorStream.close();
                        }
                        throw new HttpException(statusCode);
                    }
                    InputStream inputStream = conn.getInputStream();
                    // The body is read as UTF-8 lines; isFirstEvent stays true until the first put
                    // or patch event has been handled.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Charsets.UTF_8), 8192);
                    boolean isFirstEvent = true;
                    while (true) {
                        String eventName = null;
                        StringBuilder dataBuilder = null;
                        SseEvent serverEvent;
                        // Collect lines until a blank line ends the event; lines starting with ':' are comments
                        while (true) {
                            String line = reader.readLine();
                            if (line != null) {
                                // A blank line with nothing collected is skipped. Otherwise it
                                // completes an event named message by default, with empty data if
                                // no data line came.
                                if (line.length() == 0) {
                                    if (dataBuilder == null && eventName == null) {
                                        continue;
                                    }
                                    String name = eventName == null ? "message" : eventName;
                                    String data = dataBuilder != null ? dataBuilder.toString() : null;
                                    data = data == null ? "" : data;
                                    serverEvent = new SseEvent(name, data);
                                    break;
                                }
                                // Only event and data fields are kept; other field names are
                                // ignored.
                                if (!StringUtils.startsWith(line, ":", false)) {
                                    String field = StringSearch.substringBefore(line, ':');
                                    String value = StringSearch.removePrefix(StringSearch.substringAfter(line, ':', ""), " ");
                                    if (field.equals("event")) {
                                        eventName = value;
                                    } else if (field.equals("data")) {
                                        // Repeated data lines are joined with a newline, so data:
                                        // a followed by data: b gives a, newline, b.
                                        if (dataBuilder != null) {
                                            dataBuilder.append('\n');
                                        } else {
                                            dataBuilder = new StringBuilder();
                                        }
                                        dataBuilder.append(value);
                                    }
                                }
                                continue;
                            }
                            // readLine returns null at end of stream. That ends the loop, drops
                            // any event still being collected and lets invoke return normally.
                            serverEvent = null;
                            break;
                        }
                        if (serverEvent == null) {
                            break;
                        }

                        String event = serverEvent.name;
                        // Both cancel and auth_revoked end the stream by throwing HttpException
                        // with 403.
                        if ("cancel".equals(event)) {
                            throw new HttpException(HttpURLConnection.HTTP_FORBIDDEN);
                        }
                        if ("auth_revoked".equals(event)) {
                            throw new HttpException(HttpURLConnection.HTTP_FORBIDDEN);
                        }
                        // Only put and patch events produce records; other events are skipped
                        // without clearing isFirstEvent.
                        if (!"put".equals(event) && !"patch".equals(event)) {
                            continue;
                        }

                        Collection to = EmptyList.INSTANCE;
                        JSONObject obj;
                        // Data that is not a JSON object leaves the record list empty.
                        try {
                            obj = new JSONObject(serverEvent.data);
                        } catch (JSONException e) {
                            obj = null;
                        }
                        if (obj != null) {
                            // optString gives an empty path when path is absent. After trimming
                            // '/', an empty path with object data is a full snapshot in which
                            // MapValueResolver turns each key of data into a record. A single
                            // segment such as abc gives one message from parseMessage, or none if
                            // it returns null, and deeper paths such as a/b give no records.
                            String path = obj.optString("path");
                            String parsedPath = StringSearch.trim(path, '/');
                            Object data = obj.opt("data");
                            if (parsedPath.length() == 0 && (data instanceof JSONObject)) {
                                Iterator<String> iterator = ((JSONObject) data).keys();
                                final MatchSequence sequence = new MatchSequence(iterator, (byte) 3);
                                to = Sequences.toList(Sequences.map(new IteratorSequence(sequence),
                                        new MapValueResolver((JSONObject) data, remoteStoreClient, (byte) 3)));
                            } else if (!StringSearch.contains(parsedPath, '/') && (data instanceof JSONObject)) {
                                RemoteMessage message = RemoteStoreClient.parseMessage(parsedPath, (JSONObject) data);
                                to = message != null ? ListsKt.listOf(message) : EmptyList.INSTANCE;
                            }
                        }

                        // The first put or patch event is always delivered, even with no records,
                        // and flagged as first; later events are delivered only when they yield
                        // records.
                        if (isFirstEvent || !to.isEmpty()) {
                            callback.onRecords(to, isFirstEvent);
                        }
                        isFirstEvent = false;
                    }
                    return Unit.INSTANCE;
                }
                case 3: {
                    StorageType storageType;
                    // target is the context, extra the item and owner the category, as set by the
                    // thumbnail constructor.
                    Context ctx = (Context) target;
                    DownloadItem item = (DownloadItem) extra;
                    FileCategory category = (FileCategory) owner;
                    // Previews are tried only on API 29 and above and only for image and video
                    // categories; everything else gets a placeholder.
                    if (Build.VERSION.SDK_INT >= 29) {
                        if (category == FileCategory.IMAGE || category == FileCategory.VIDEO) {
                            Size previewSize = new Size(640, 360);
                            try {
                                String filepath = item.getFilepath();
                                filepath.getClass();
                                if (filepath.length() == 0) {
                                    storageType = null;
                                } else if (StringUtils.startsWith(filepath, "/", false)) {
                                    storageType = StorageType.FILE;
                                } else {
                                    if (StringUtils.startsWith(filepath, "content://media/", false)) {
                                        storageType = StorageType.MEDIA_STORE;
                                    } else {
                                        storageType = StorageType.DOCUMENT;
                                    }
                                }
                                if (storageType == StorageType.FILE) {
                                    File file = new File(item.getFilepath());
                                    if (category == FileCategory.IMAGE) {
                                        bitmap = MediaStoreHelper.decodeImageThumbnail(file, previewSize);
                                    } else {
                                        bitmap = MediaStoreHelper.decodeVideoThumbnail(file, previewSize);
                                    }
                                } else {
                                    bitmap = MediaStoreHelper.loadThumbnail(ctx.getContentResolver(), Uri.parse(item.getFilepath()), previewSize);
                                }
                            } catch (Exception e) {
                                // Any loading failure is logged and falls back to the placeholder.
                                bitmap = null;
                                Log.i("DownloadsChannel", "No preview of " + item.getFilename() + ": " + e);
                            }
                        }
                    } else {
                        bitmap = null;
                    }
                    if (bitmap != null) {
                        int targetW = 640;
                        int targetH = 360;
                        int srcW = bitmap.getWidth();
                        int srcH = bitmap.getHeight();
                        // Centre-crops to the 16:9 target. E.g. a 1000x1000 source gives cropW
                        // min(1000, 1777)=1000 and cropH min(1000, 562)=562, so top is 219 and
                        // that middle band is scaled to 640x360.
                        int cropW = Math.min(srcW, srcH * targetW / targetH);
                        int cropH = Math.min(srcH, srcW * targetH / targetW);
                        int left = (srcW - cropW) / 2;
                        int top = (srcH - cropH) / 2;
                        Bitmap thumbnail = Bitmap.createBitmap(targetW, targetH, Bitmap.Config.ARGB_8888);
                        thumbnail.getClass();
                        Canvas canvas = new Canvas(thumbnail);
                        android.graphics.Rect src = new Rect(left, top, left + cropW, top + cropH);
                        Rect dst = new Rect(0, 0, targetW, targetH);
                        Paint paint = new Paint(2 /* FILTER_BITMAP_FLAG */);
                        canvas.drawBitmap(bitmap, src, dst, paint);
                        return thumbnail;
                    } else {
                        int iconRes = CoroutineRunner.iconFor(category);
                        final String name = item.getFilename();
                        String filename = item.getFilename();
                        name.getClass();
                        filename.getClass();
                        int targetW = 640;
                        int targetH = 360;
                        Bitmap placeholder = Bitmap.createBitmap(targetW, targetH, Bitmap.Config.ARGB_8888);
                        placeholder.getClass();
                        Canvas canvas = new Canvas(placeholder);
                        // Masking with Integer.MAX_VALUE clears the sign bit, so a negative hash
                        // still yields an index from 0 to 7; e.g. hash -5 becomes 2147483643,
                        // giving index 3.
                        canvas.drawColor(AppUtils.placeholderColors[(filename.hashCode() & Integer.MAX_VALUE) % 8]);
                        Drawable icon = CloseUtils.getDrawable(new ContextThemeWrapper(ctx, R.style.Theme_TVBro), iconRes);
                        // mutate keeps the white tint from being shared with other drawables from
                        // the same resource. The icon fills a 129-pixel square centred near x=320
                        // in the upper half.
                        Drawable tintedIcon = icon != null ? icon.mutate() : null;
                        if (tintedIcon != null) {
                            tintedIcon.setTint(Color.WHITE);
                            tintedIcon.setBounds(255, 68, 384, 197);
                            tintedIcon.draw(canvas);
                        }
                        // The filename is then drawn centred on the 640x360 canvas.
                        AppUtils.drawCenteredText(canvas, name, targetW, targetH, 122.4F, 2);
                        return placeholder;
                    }
                }
                case 4: {
                    // Cases 4, 6 and 9 share this shape: config and listener go to the view's
                    // downloads navigator, which must be set.
                    DownloadsPanelView panel = (DownloadsPanelView) target;
                    DownloadConfig config = (DownloadConfig) extra;
                    DownloadAction listener = (DownloadAction) owner;
                    DownloadsNavigator navigator = panel.navigator;
                    if (navigator == null) {
                        ResultKt.throwUninitialized("navigator");
                        throw null;
                    }
                    navigator.handle(config, listener);
                    return Unit.INSTANCE;
                }
                case 5: {
                    View anchorView = (View) target;
                    DownloadsPanelView panel = (DownloadsPanelView) owner;
                    View owner = (View) extra;
                    int flags = DownloadsPanelView.FLAGS;
                    anchorView.setActivated(true);
                    int gap = panel.getResources().getDimensionPixelSize(R.dimen.ds_site_panel_gap);
                    // Shows the list when the adapter count is non-zero; otherwise the binding's
                    // empty view is shown.
                    int count = panel.adapter.count();
                    DownloadsPanelView.Binding binding = panel.binding;
                    panel.showPanel(anchorView, gap,
                            count == 0 ? binding.emptyView : binding.list,
                            owner, panel.getResources().getDimensionPixelSize(R.dimen.ds_bookmarks_panel_margin_bottom));
                    return Unit.INSTANCE;
                }
                case 6: {
                    DownloadsScreenView panel = (DownloadsScreenView) target;
                    DownloadConfig config = (DownloadConfig) extra;
                    DownloadAction listener = (DownloadAction) owner;
                    DownloadsNavigator navigator = panel.navigator;
                    if (navigator == null) {
                        ResultKt.throwUninitialized("navigator");
                        throw null;
                    }
                    navigator.handle(config, listener);
                    return Unit.INSTANCE;
                }
                case 7: {
                    // Cases 7 and 10 hand a history item and its action to the view's history
                    // navigator, which must be set.
                    HistoryScreenView view = (HistoryScreenView) target;
                    HistoryItem item = (HistoryItem) extra;
                    HistoryAction listener = (HistoryAction) owner;
                    HistoryNavigator navigator = view.navigator;
                    if (navigator == null) {
                        ResultKt.throwUninitialized("navigator");
                        throw null;
                    }
                    navigator.handle(item, listener);
                    return Unit.INSTANCE;
                }
                case 8: {
                    // Same as case 1 for the phone bookmarks view, but with the item in extra and
                    // the holder in owner.
                    PhoneBookmarksView panel = (PhoneBookmarksView) target;
                    BookmarkItem item = (BookmarkItem) extra;
                    Holder holder = (Holder) owner;
                    BookmarksController navigator = panel.navigator;
                    if (navigator == null) {
                        ResultKt.throwUninitialized("navigator");
                        throw null;
                    }
                    navigator.onItemAction(item, holder.value);
                    return Unit.INSTANCE;
                }
                case 9: {
                    PhoneDownloadsView panel = (PhoneDownloadsView) target;
                    DownloadConfig config = (DownloadConfig) extra;
                    DownloadAction listener = (DownloadAction) owner;
                    DownloadsNavigator navigator = panel.navigator;
                    if (navigator == null) {
                        ResultKt.throwUninitialized("navigator");
                        throw null;
                    }
                    navigator.handle(config, listener);
                    return Unit.INSTANCE;
                }
                case 10: {
                    PhoneHistoryView view = (PhoneHistoryView) target;
                    HistoryItem item = (HistoryItem) extra;
                    HistoryAction listener = (HistoryAction) owner;
                    HistoryNavigator navigator = view.navigator;
                    if (navigator == null) {
                        ResultKt.throwUninitialized("navigator");
                        throw null;
                    }
                    navigator.handle(item, listener);
                    return Unit.INSTANCE;
                }
                default: {
                    // target is the option handler, extra the option and owner the player view;
                    // after the handler runs, the player panel's update is called.
                    OptionHandler function = (OptionHandler) target;
                    MediaOption option = (MediaOption) extra;
                    PlayerScreenView view = (PlayerScreenView) owner;
                    Set controlKeyCodes = PlayerScreenView.HANDLED_KEY_CODES;
                    function.invoke(option);
                    ((PlayerPanelView) view.views.vPanel).update();
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves invoke unwrapped, including the HttpException
            // and IO errors from case 2.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Panel constructor for cases 0 and 5: anchor view as target, panel as owner and the next view
     * as extra.
     */
    public ViewTask(View anchorView, PanelView panel, View nextView, byte type) {
        this.type = type;
        this.target = anchorView;
        this.owner = panel;
        this.extra = nextView;
    }

    /**
     * Case-1 constructor: item in target and holder in extra, unlike case 8, which expects them in
     * extra and owner.
     */
    public ViewTask(BookmarksPanelView owner, BookmarkItem target, Holder extra) {
        this.type = 1;
        this.owner = owner;
        this.target = target;
        this.extra = extra;
    }

    /**
     * General constructor; the arguments must be laid out the way the chosen case casts them.
     */
    public ViewTask(Object target, Object extra, Object owner, byte type) {
        this.type = type;
        this.target = target;
        this.extra = extra;
        this.owner = owner;
    }

    // Rethrows any throwable unchanged, checked ones included
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally; callers write throw sneakyThrow(...) so the statement still ends
        // that path.
        throw (T) thrown;
    }
}
