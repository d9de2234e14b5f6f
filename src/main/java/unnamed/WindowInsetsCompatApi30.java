/*
 * Serves gesture and tappable-element insets from the platform WindowInsets on API 30 and above.
 * Each kind is converted to compat Insets on first request and then cached for this instance.
 * inset wraps a new platform copy rather than changing this one, and setStableInsets ignores its
 * argument.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsCompatApi30 extends WindowInsetsImpl {
    public Insets mandatoryGestureCache;
    public Insets systemGestureCache;
    public Insets tappableCache;

    public WindowInsetsCompatApi30(WindowInsetsCompat insetsCompat, WindowInsets windowInsets) {
        super(insetsCompat, windowInsets);
        // Null means the value has not been converted yet, so each getter fills its own cache
        // lazily.
        this.systemGestureCache = null;
        this.mandatoryGestureCache = null;
        this.tappableCache = null;
    }

    @Override
    public Insets getMandatorySystemGestureInsetsInternal() {
        android.graphics.Insets mandatorySystemGestureInsets;
        // Only the first call reaches the platform; later calls return the same cached object for
        // as long as this wrapper lives.
        if (this.mandatoryGestureCache == null) {
            mandatorySystemGestureInsets = this.platformInsets.getMandatorySystemGestureInsets();
            this.mandatoryGestureCache = Insets.toCompatInsets(mandatorySystemGestureInsets);
        }
        return this.mandatoryGestureCache;
    }

    @Override
    public Insets getSystemGestureInsetsInternal() {
        android.graphics.Insets systemGestureInsets;
        if (this.systemGestureCache == null) {
            systemGestureInsets = this.platformInsets.getSystemGestureInsets();
            this.systemGestureCache = Insets.toCompatInsets(systemGestureInsets);
        }
        return this.systemGestureCache;
    }

    @Override
    public Insets getTappableElementInsetsInternal() {
        android.graphics.Insets tappableElementInsets;
        if (this.tappableCache == null) {
            tappableElementInsets = this.platformInsets.getTappableElementInsets();
            this.tappableCache = Insets.toCompatInsets(tappableElementInsets);
        }
        return this.tappableCache;
    }

    @Override
    public WindowInsetsCompat inset(int left, int top, int right, int bottom) {
        // Each inset call yields a fresh compat object, so this instance's caches do not carry
        // over to the result.
        return WindowInsetsCompat.toCompat(this.platformInsets.inset(left, top, right, bottom), null);
    }

    @Override
    public void setStableInsets(Insets insets) {
    }
}
