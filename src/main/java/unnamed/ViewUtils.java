package unnamed;

import android.content.res.ColorStateList;
import android.widget.ImageView;

/** Small view helpers. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void setImageTint(ImageView view, ColorStateList tint) {
        view.setImageTintList(tint);
    }
}
