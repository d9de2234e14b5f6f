package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Base of the player's control view (like media3's PlayerControlView): the state its track and
 * speed lists read, and update(), which refreshes the progress shown and is run again by a posted
 * type 3 DispatchRunnable while the player plays.
 */
public abstract class StateUpdater extends FrameLayout {
    /** The player shown; null while there is none. */
    public PlayerHandle player;
    /** The subtitle button, whose icon shows whether a text track is on; may be null. */
    public ImageView toggleIcon;
    public Drawable onIcon;
    public Drawable offIcon;
    public String onDescription;
    public String offDescription;

    public StateUpdater(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Refreshes the position, buffered position and duration shown, and schedules the next update. */
    public abstract void update();
}
