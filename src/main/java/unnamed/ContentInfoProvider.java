package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

/** Content offered by a keyboard: where it is, what it is and an optional link. */
public interface ContentInfoProvider {
    Object getContentInfo();

    ClipDescription getDescription();

    Uri getContentUri();

    /** Asks for read permission on the content URI. */
    void requestPermission();

    Uri getLinkUri();
}
