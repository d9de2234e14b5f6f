/*
 * Reports the outcome of a request to the activity behind the host's bookmarks file source. It
 * calls openChannel with the request and, only if that returns true, tells ActivityHelper that the
 * request id was granted or denied, according to the grant flag; it always returns Unit.
 */
package unnamed;

import android.app.Activity;

import kotlin.Unit;

public final class PermissionRequestAction implements Action {
   public final boolean grant;
   public final MainActivityHolder host;
   public final DownloadConfig request;

   public PermissionRequestAction(boolean grant, MainActivityHolder host, DownloadConfig request) {
      this.grant = grant;
      this.host = host;
      this.request = request;
   }

   @Override
   public final Object invoke() {
      BookmarksFileSource source = this.host.fileSource;
      boolean grant = this.grant;
      DownloadConfig request = this.request;
      if (grant) {
         // openChannel is called in both branches before anything is reported, so whatever it does
         // happens whether or not permission was granted.
         if (source.openChannel(request)) {
            ActivityHelper.onGranted((Activity)source.getHost(), request.getId());
         }
      } else if (source.openChannel(request)) {
         ActivityHelper.onDenied((Activity)source.getHost(), request.getId());
      }

      return Unit.INSTANCE;
   }
}
