/*
 * Holds the state of one request: its id, url, headers, retry flag and listener are fixed at
 * construction, while the pending queue, session, callback and closed flag change as the request
 * proceeds.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;

public final class RequestChannel {
   public final DownloadCallbackTask listener;
   public final int id;
   public JsMessageSender session;
   public final String url;
   public final boolean retry;
   public final LinkedBlockingQueue pending = new LinkedBlockingQueue();
   public DispatchRunnable callback;
   public final DequeList headers;
   public boolean closed;

   public RequestChannel(int id, String url, DequeList headers, boolean retry, DownloadCallbackTask listener) {
      this.id = id;
      this.url = url;
      this.headers = headers;
      this.retry = retry;
      this.listener = listener;
   }
}
