/*
 * Packs six unrelated callbacks into one ReplaceFunction. kind picks the branch, first, second and
 * third hold the values captured at construction, and invoke supplies the runtime argument. Kinds
 * 0 to 4 handle a scaled number, a hosts-table update, a bookmark text edit, a list selection and
 * a chosen download folder, and every other kind handles a web permission result. Each branch
 * casts its fields to fixed types, so the constructor arguments must match the order that kind
 * expects, or invoke fails with a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.util.Log;
import android.webkit.PermissionRequest;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.view.PhoneBookmarksView;
import com.sylador.tvwebbrowser.webengine.webview.WebViewWebEngine;

import java.util.ArrayList;

import kotlin.Unit;

public final class DispatchLambda implements ReplaceFunction {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchLambda(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke(Object maybeValue) {
        switch (this.kind) {
            case 0: {
                IntCallback callback = (IntCallback) this.first;
                Repository rate = (Repository) this.second;
                String size = (String) this.third;
                Double result = (Double) maybeValue;
                // A null result skips the callback but still returns Unit.
                if (result != null) {
                    double rateValue = rate.rateFor(size);
                    // Example: result 1.5 and rate 2.0 give 3.0, which rounds to 3; a product of
                    // 3.0E9 is past the int range and becomes Integer.MAX_VALUE.
                    double precise = result.doubleValue() * rateValue;
                    // NaN cannot be rounded, so it goes to Failures.illegalArgument and the
                    // callback is not called.
                    if (Double.isNaN(precise)) {
                        Failures.illegalArgument("Cannot round NaN value.");
                        return null;
                    }
                    // round to the nearest int, clamped to the int range
                    callback.invoke(precise > 2.147483647E09 ? Integer.MAX_VALUE
                            : precise < -2.147483648E09 ? Integer.MIN_VALUE : (int) Math.round(precise));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Long allowedAt = (Long) this.first;
                Long allowedUntil = (Long) this.second;
                String hostName = (String) this.third;
                DatabaseSession connection = (DatabaseSession) maybeValue;
                HostsDao.Companion companion = HostsDao.Companion;
                // Placeholders are bound by 1-based position in the order of the question marks,
                // and null timestamps are written as SQL NULL.
                DatabaseStatement statement = connection.prepareStatement("UPDATE hosts SET allowed_at = ?, allowed_until = ? WHERE host_name = ?");
                try {
                    if (allowedAt == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindLong(1, allowedAt.longValue());
                    }
                    if (allowedUntil == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindLong(2, allowedUntil.longValue());
                    }
                    statement.bindString(3, hostName);
                    statement.execute();
                } finally {
                    // Closing in finally releases the statement even when binding or execute
                    // throws.
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                PhoneBookmarksView view = (PhoneBookmarksView) this.first;
                ItemCallback itemCallback = (ItemCallback) this.second;
                BookmarkItem item = (BookmarkItem) this.third;
                String text = (String) maybeValue;
                TaskScope scope = view.scope;
                // A null scope fails through Checks.throwUninitialized instead of launching the
                // edit.
                if (scope == null) {
                    Checks.throwUninitialized("scope");
                    throw null;
                }
                // The edit runs asynchronously in the view's scope, and LaunchBlock receives the
                // new text, the item callback and the bookmark.
                CoroutineUtils.launch(scope, null, new LaunchBlock(text, itemCallback, item, null, (byte) 11), 3);
                return Unit.INSTANCE;
            }
            case 3: {
                ReplaceFunction onChanged = (ReplaceFunction) this.first;
                ArrayList choices = (ArrayList) this.second;
                Navigator recreateItems = (Navigator) this.third;
                // selection is an index into choices: a null value fails on unboxing, and an
                // out-of-range one makes ArrayList.get throw.
                Integer selection = (Integer) maybeValue;
                onChanged.invoke(((Choice) choices.get(selection.intValue())).value);
                int counter = Navigator.counter;
                recreateItems.recreateItems();
                return Unit.INSTANCE;
            }
            case 4: {
                MainDialogs dialogs = (MainDialogs) this.first;
                Context context = dialogs.activity;
                AppSettings settings = (AppSettings) this.second;
                FolderCallback folderCallback = (FolderCallback) this.third;
                Uri uri = (Uri) maybeValue;
                // A null uri skips all saving and only reaches onFinished at the end.
                if (uri != null) {
                    // The permission is taken before anything else; if it is refused, a warning is
                    // shown, onFinished runs and nothing is saved.
                    try {
                        context.getContentResolver().takePersistableUriPermission(uri, 3);
                    } catch (SecurityException e) {
                        Log.w("DownloadFolder", "No grant for " + uri, e);
                        String message = context.getString(R.string.settings_download_folder_failed);
                        dialogs.notifier.show(R.drawable.ic_warning, message);
                        folderCallback.onFinished();
                        return Unit.INSTANCE;
                    }
                    Uri previousUri = SharedFunctions.getDownloadFolderUri(settings);
                    // The previous folder's grant is released only when a different folder was
                    // chosen, so picking the same folder again keeps its permission.
                    if (previousUri != null && !previousUri.equals(uri)) {
                        SharedFunctions.releaseUriPermission(context, previousUri);
                    }
                    String uriString = uri.toString();
                    // Converts the tree uri into a document uri for its root so that its display
                    // name can be queried.
                    Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(uri,
                            DocumentsContract.getTreeDocumentId(uri));
                    String label = null;
                    try {
                        Cursor cursor = context.getContentResolver()
                                .query(documentUri, new String[]{"_display_name"}, null, null, null);
                        if (cursor != null) {
                            String displayName;
                            try {
                                // An empty cursor yields a null name; if reading throws, the
                                // cursor is closed with the error attached and the error is
                                // rethrown to the outer catch.
                                displayName = cursor.moveToFirst() ? cursor.getString(0) : null;
                            } catch (Throwable e) {
                                CloseUtils.closeFinally(cursor, e);
                                throw e;
                            }
                            cursor.close();
                            label = displayName;
                        }
                    } catch (Exception e) {
                        // the display name is optional; the label falls back to the uri below
                    }
                    // The label falls back in this order: the queried display name, the uri's last
                    // path segment, then the whole uri string.
                    if (label == null) {
                        label = uri.getLastPathSegment();
                        if (label == null) {
                            label = uri.toString();
                        }
                    }
                    // When the uri maps to a storage volume with a description, that description
                    // replaces the label. For example, a description "SD card" with relative path
                    // "Download" gives "SD card/Download", and an empty path gives just "SD card".
                    KeyValuePair volumeInfo = SharedFunctions.findStorageVolume(context, uri);
                    if (volumeInfo != null) {
                        StorageVolume volume = (StorageVolume) volumeInfo.first;
                        String relativePath = (String) volumeInfo.second;
                        if (volume != null) {
                            String description = volume.getDescription(context);
                            if (description != null) {
                                if (relativePath.length() == 0) {
                                    label = description;
                                } else {
                                    label = PathUtils.concat(description, "/", relativePath);
                                }
                            }
                        }
                    }
                    // The original tree uri string, not documentUri, is what gets stored beside
                    // the label.
                    settings.setDownloadFolder(uriString, label);
                }
                // Reached for both null and successful uris; the failure path calls onFinished
                // itself before returning.
                folderCallback.onFinished();
                return Unit.INSTANCE;
            }
            default: {
                BooleanHolder handled = (BooleanHolder) this.first;
                PermissionHandler tracker = (PermissionHandler) this.second;
                PermissionRequest request = (PermissionRequest) this.third;
                boolean granted = (Boolean) maybeValue;
                handled.enabled = true;
                // handled is set and pending is cleared on every result, even when the request is
                // no longer the current one.
                tracker.pending = null;
                // A result for any request other than tracker.request is stale and is otherwise
                // ignored.
                if (request == tracker.request) {
                    if (!granted) {
                        // A denial clears the tracker and then calls processNext.
                        request.deny();
                        tracker.request = null;
                        tracker.pending = null;
                        tracker.processNext();
                    } else {
                        String[] resources = request.getResources();
                        ArrayList missing = tracker.findMissingPermissions(resources);
                        // When findMissingPermissions returns an empty list, all requested
                        // resources are granted and the tracker advances.
                        if (missing.isEmpty()) {
                            PermissionHandler.grant(request, request.getResources());
                            tracker.request = null;
                            tracker.pending = null;
                            tracker.processNext();
                        } else {
                            String[] permissions = (String[]) missing.toArray(new String[0]);
                            WebViewWebEngine engine = ((WebViewEngineAdapter) tracker.view.target).engine;
                            EngineCallback engineCallback = engine.getCallback$app();
                            // Otherwise the missing permissions are requested through the engine
                            // callback. If there is no callback, nothing further happens and
                            // tracker.request stays set.
                            if (engineCallback != null) {
                                MultiActionCallback onResult = new MultiActionCallback((byte) 2, permissions, engine, false);
                                engineCallback.permissionRequester.requestPermissions(permissions, onResult);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
