package unnamed;

import android.view.WindowInsets;

/** Platform insets implementation that also reads the stable insets. */
public class WindowInsetsCompatBase extends PlatformInsets {
    public Insets stableInsets;

    public WindowInsetsCompatBase(WindowInsetsCompat host, WindowInsets insets) {
        super(host, insets);
    }

    @Override
    public final Insets getStableInsets() {
        if (this.stableInsets == null) {
            WindowInsets insets = this.platformInsets;
            this.stableInsets = Insets.of(insets.getStableInsetLeft(), insets.getStableInsetTop(),
                    insets.getStableInsetRight(), insets.getStableInsetBottom());
        }
        return this.stableInsets;
    }

    @Override
    public void setStableInsets(Insets insets) {
        this.stableInsets = insets;
    }
}
