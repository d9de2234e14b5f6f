package unnamed;

import androidx.media3.common.VideoSize;

/** Fits the video viewport: told of the video and surface sizes, and set to resize dynamically or keep its scale. */
public interface ViewportController {

    void onVideoSizeChanged(VideoSize videoSize);

    void onSizeChanged(int width, int height);

    void setDynamicResize(boolean dynamicResize);

    void setLockedScale(boolean lockedScale);
}
