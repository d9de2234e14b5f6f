package com.sylador.tvwebbrowser.channels;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * Serves the channel posters that AppUtils.getCachedPosterUri caches as
 * noBackupFilesDir/channel_posters/&lt;channel&gt;/&lt;file&gt; under content://&lt;package&gt;.channelposters/&lt;channel&gt;/&lt;file&gt;,
 * read only, for the TV's home screen.
 */
public class ChannelPosterProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    private File fileOf(Uri uri) throws FileNotFoundException {
        List<String> path = uri.getPathSegments();
        if (path.size() != 2) {
            throw new FileNotFoundException(uri.toString());
        }
        for (String segment : path) {
            if (segment.equals("..") || segment.indexOf('/') >= 0) {
                throw new FileNotFoundException(uri.toString());
            }
        }
        File file = new File(new File(new File(getContext().getNoBackupFilesDir(), "channel_posters"), path.get(0)),
                path.get(1));
        if (!file.isFile()) {
            throw new FileNotFoundException(uri.toString());
        }
        return file;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/webp";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
