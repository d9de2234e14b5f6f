/*
 * Adapts the platform content-receiving callback to the wrapped receiver, wrapping each
 * ContentInfo in a ContentPayload and handing back whatever the receiver leaves unconsumed.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.OnReceiveContentListener;
import android.view.View;

import java.util.Objects;

public final class ContentReceiver implements OnReceiveContentListener {
    public final ContentReceiverInterface mWrapped;

    public ContentReceiver(ContentReceiverInterface client) {
        this.mWrapped = client;
    }

    @Override // android.view.OnReceiveContentListener
    public final ContentInfo onReceiveContent(View view, ContentInfo payload) {
        ContentPayload wrapped = new ContentPayload(new ContentInfoWrapper(payload));
        ContentPayload result = ((RichContentReceiver) this.mWrapped).onReceiveContent(view, wrapped);
        // null means everything was consumed; getting the same wrapper back returns the original
        // payload untouched instead of unwrapping it.
        if (result == null) {
            return null;
        }
        if (result == wrapped) {
            return payload;
        }
        ContentInfo unwrapped = (ContentInfo) result.impl.unwrap();
        Objects.requireNonNull(unwrapped);
        return unwrapped;
    }
}
