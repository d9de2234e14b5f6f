package unnamed;

import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ActionBarContainer;
import androidx.appcompat.widget.ActionBarOverlayLayout;

/**
 * State of an action bar in a decor overlay layout that its show and hide animations read and
 * reset: the bar's container, the content view that slides with it, the running animation and an
 * action mode whose destroy waits for the hide to end.
 */
public final class ActionBarController {
    /** The decor layout holding the bar; null when the window has none. */
    public ActionBarOverlayLayout overlayLayout;
    /** The bar's container view, which the animations move, show and hide. */
    public ActionBarContainer container;
    /** The content view that moves with the bar; null when only the bar moves. */
    public View customView;
    /** Whether show and hide animations also move customView. */
    public boolean overlayMode;
    /** The running show or hide animation; null when none runs. */
    public AnimationGroup currentAnimation;
    /** The action mode whose destroy is deferred until the hide ends; null when none. */
    public TypedDelegate actionMode;
    /** The callback that hears of actionMode's destroy. */
    public ActionMode.Callback actionModeCallback;
}
