package unnamed;

import android.view.View;

/**
 * Listens for window insets applied to a view and returns the insets to pass on.
 */
public interface FramePredicate {
    WindowInsetsCompat applyBottomInset(View view, WindowInsetsCompat insets);
}
