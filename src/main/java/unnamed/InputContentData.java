package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * Content an input method commits (a content uri, its description and an optional link), kept in
 * the platform's InputContentInfo, which can grant read access to the uri.
 */
public final class InputContentData {
    public final InputContentInfo info;

    public InputContentData(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }

    public final Uri getContentUri() {
        return info.getContentUri();
    }

    public final ClipDescription getDescription() {
        return info.getDescription();
    }

    public final Uri getLinkUri() {
        return info.getLinkUri();
    }

    /** Asks for temporary read access to the content uri. */
    public final void requestPermission() {
        info.requestPermission();
    }

    /** The platform object, to pass on in a bundle. */
    public final Object unwrap() {
        return info;
    }
}
