package unnamed;

import android.view.MotionEvent;

/** Receives the touch events that are injected into it. */
public interface Callback {
    void handle(MotionEvent event);
}
