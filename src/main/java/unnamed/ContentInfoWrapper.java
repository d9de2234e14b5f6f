package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

/** A ContentSource over a platform ContentInfo (API 31). */
public final class ContentInfoWrapper implements ContentSource {
    public final ContentInfo info;

    public ContentInfoWrapper(ContentInfo info) {
        info.getClass();
        this.info = info;
    }

    @Override
    public final ClipData getClip() {
        return this.info.getClip();
    }

    @Override
    public final int getSourceType() {
        return this.info.getSource();
    }

    @Override
    public final int getFlags() {
        return this.info.getFlags();
    }

    @Override
    public final Object unwrap() {
        return this.info;
    }

    @Override
    public final String toString() {
        return "ContentInfoCompat{" + this.info + "}";
    }
}
