package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Makes a view for a parent. */
public interface ViewFactory {
    View create(ViewGroup parent);
}
