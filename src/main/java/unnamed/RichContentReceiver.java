package unnamed;

import android.view.View;

/** Receives content payloads from ContentReceiver; returns the part it did not consume, or null. */
public interface RichContentReceiver {
    ContentPayload onReceiveContent(View view, ContentPayload payload);
}
