/*
 * Content observer that holds a callback, a resolver and a Uri; on each change notification it
 * calls the callback's onContentChanged and ignores selfChange, and the given Handler decides
 * which thread delivers the call.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class ContentUriObserver extends ContentObserver {
    public final ContentWatcher callback;
    public final ContentResolver resolver;
    public final Uri uri;

    public final void onChange(boolean selfChange) {
        this.callback.onContentChanged();
    }

    public ContentUriObserver(ContentWatcher callback, Handler handler, ContentResolver resolver, Uri uri) {
        super(handler);
        this.callback = callback;
        this.resolver = resolver;
        this.uri = uri;
    }
}
