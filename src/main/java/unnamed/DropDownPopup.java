package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

/**
 * Methods a drop-down popup offers its host: showing state and dismissal, the selected item
 * position, the title, the list adapter, size and width, the background, horizontal and vertical
 * offsets, and the animation style.
 */
public interface DropDownPopup {
    boolean isShowing();
    void dismiss();
    int getSelectedItemPosition();

    void setTitle(CharSequence title);
    CharSequence getTitle();
    void setAdapter(ListAdapter adapter);

    void setSize(int w, int h);
    int getWidth();

    Drawable getBackground();
    void setBackground(Drawable background);
    void setHorizontalOffset(int px);
    void setVerticalOffset(int px);
    void setAnimationStyle(int animationStyle);
}
