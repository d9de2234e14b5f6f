package unnamed;

import android.net.Uri;
import android.webkit.WebView;

/** Receives the messages that page script posts to the app. */
public interface MessageListener {
    void onPostMessage(WebView view, WebMessageData message, Uri sourceOrigin, boolean isMainFrame, ReplyProxy replyProxy);
}
