/*
 * Runs the end-of-animation step for an ActionBarController, choosing the step by the kind byte
 * given at construction. Kind 0 finishes a hide: in overlay mode it resets translations, then
 * hides the container, clears the running animation, ends any open action mode through its
 * callback and asks the overlay layout to reapply window insets. Any other kind only clears the
 * running animation and requests a new layout of the container.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class ActionModeHideAdapter extends AppUtils {
    public final byte kind;
    public final ActionBarController controller;

    public ActionModeHideAdapter(ActionBarController actionBarController, byte b) {
        this.kind = b;
        this.controller = actionBarController;
    }

    @Override // unnamed.AppUtils
    public final void onAnimationEnd() {
        int kind = this.kind;
        ActionBarController actionBarController = this.controller;
        switch (kind) {
            case 0:
                View view;
                // Translation is reset only in overlay mode with a custom view present, so the
                // next show starts from an untranslated position.
                if (actionBarController.overlayMode && (view = actionBarController.customView) != null) {
                    view.setTranslationY(0.0f);
                    actionBarController.container.setTranslationY(0.0f);
                }
                actionBarController.container.setVisibility(View.GONE);
                actionBarController.container.setTransitioning(false);
                // Clearing currentAnimation marks that no animation is running any more.
                actionBarController.currentAnimation = null;
                // Callback and mode are nulled right after finishing, so a later animation end
                // cannot finish the same action mode twice.
                TypedDelegate typedDelegate = actionBarController.actionMode;
                if (typedDelegate != null) {
                    typedDelegate.finishActionMode(actionBarController.actionModeCallback);
                    actionBarController.actionModeCallback = null;
                    actionBarController.actionMode = null;
                }
                ActionBarOverlayLayout actionBarOverlayLayout = actionBarController.overlayLayout;
                if (actionBarOverlayLayout != null) {
                    WindowInsetsHelper.requestApplyInsets(actionBarOverlayLayout);
                    return;
                }
                return;
            default:
                actionBarController.currentAnimation = null;
                actionBarController.container.requestLayout();
                return;
        }
    }
}
