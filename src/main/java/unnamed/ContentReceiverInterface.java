package unnamed;

import android.view.View;

/** Receives content inserted into a view; returns the part it did not consume, or null. */
public interface ContentReceiverInterface {
    ReceivedContent onReceiveContent(View view, ReceivedContent content);
}
