/*
 * Callback with a reset notification and a per-URI load error report that takes a force-retry flag
 * and returns a boolean.
 */
package unnamed;

import android.net.Uri;

public interface UriCallback {

   void onReset();

   boolean onLoadError(Uri uri, DatabaseHelperCache databaseHelperCache, boolean forceRetry);

}
