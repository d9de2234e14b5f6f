package tvstub;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * Stand-in for the Android TV host's TV provider (authority android.media.tv), which Robolectric does not have:
 * it keeps the channels and preview programs that an app publishes (TvContract.Channels, TvContract.PreviewPrograms)
 * in an in-memory SQLite database, so that the app's own queries, inserts, updates and deletes run against it.
 * Channel logos written to content://android.media.tv/channel/&lt;id&gt;/logo are kept as files. Register it in a test
 * with Robolectric.setupContentProvider(TvProviderStub.class, TvContract.AUTHORITY).
 */
public class TvProviderStub extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE channels (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT, type TEXT,"
                + " display_name TEXT, internal_provider_id TEXT, app_link_intent_uri TEXT, browsable INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE preview_programs (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT,"
                + " channel_id INTEGER, internal_provider_id TEXT, type INTEGER, title TEXT, short_description TEXT,"
                + " poster_art_uri TEXT, poster_art_aspect_ratio INTEGER, intent_uri TEXT, weight INTEGER)");
        return true;
    }

    /** The table of uri, and in where/args the row it names (channel/&lt;id&gt;, preview_program/&lt;id&gt;) or its channel. */
    private String table(Uri uri) {
        String first = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
        if (first.equals(TvContract.PARAM_CHANNEL) || first.equals("channel")) {
            return "channels";
        }
        if (first.equals("preview_program")) {
            return "preview_programs";
        }
        throw new IllegalArgumentException("Unknown TV provider uri " + uri);
    }

    private String where(Uri uri, List<String> args) {
        List<String> path = uri.getPathSegments();
        if (path.size() >= 2) {
            args.add(path.get(1));
            return "_id = ?";
        }
        String channel = uri.getQueryParameter(TvContract.PARAM_CHANNEL);
        if (channel != null) {
            args.add(channel);
            return "channel_id = ?";
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> args = new java.util.ArrayList<>();
        return db.query(table(uri), projection, where(uri, args), args.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("package_name", getContext().getPackageName());
        long id = db.insert(table(uri), null, row);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> args = new java.util.ArrayList<>();
        return db.update(table(uri), values, where(uri, args), args.toArray(new String[0]));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> args = new java.util.ArrayList<>();
        String table = table(uri);
        String where = where(uri, args);
        if (table.equals("channels") && where != null) {
            // A channel's programs go with it.
            db.delete("preview_programs", "channel_id = ?", args.toArray(new String[0]));
        }
        return db.delete(table, where, args.toArray(new String[0]));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** channel/&lt;id&gt;/logo: the channel's logo file, written with mode "w" and read with "r". */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> path = uri.getPathSegments();
        if (path.size() != 3 || !path.get(2).equals("logo")) {
            throw new FileNotFoundException(uri.toString());
        }
        File dir = new File(getContext().getCacheDir(), "tv_channel_logos");
        dir.mkdirs();
        File file = new File(dir, path.get(1) + ".png");
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }
}
