package unnamed;

import android.view.View;

/** Gets the window insets a view is given (androidx's OnApplyWindowInsetsListener). */
public interface InsetsListener {
    InsetsSnapshot onApplyInsets(View view, InsetsSnapshot insets);
}
