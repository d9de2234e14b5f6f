/*
 * Applies each frame of a ValueAnimator to a view, with the kind byte chosen at construction
 * selecting the work. Kind 0 fades a CursorMenuView's root by the animated value. Depending on the
 * CursorMenuAnimation ordinal, it also rotates or scales that root, and it hides the view once the
 * value reaches zero. Any other kind only invalidates the parent of an ActionModeHideAdapter's
 * controller container.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylador.tvwebbrowser.activity.main.view.CursorMenuView;

public final class CursorMenuAnimator implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Selects the branch in onAnimationUpdate; target and state must be of the types that branch
     * casts them to, or the cast fails.
     */
    public final byte kind;
    public final Object target;
    public final Object state;

    public CursorMenuAnimator(Object target, Object state, byte kind) {
        this.kind = kind;
        this.target = target;
        this.state = state;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                CursorMenuView view = (CursorMenuView) target;
                CursorMenuAnimation animation = (CursorMenuAnimation) this.state;
                float value = (Float) animator.getAnimatedValue();
                CursorMenuBinding binding = view.binding;
                View root = (ConstraintLayout) binding.root;
                root.setAlpha(value);
                int ordinal = animation.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            Preconditions.fail();
                            return;
                        }
                        // Scale falls from 1.5 at value 0 to 1 at value 1; for example, value 0.5
                        // gives 0.25 + 1 = 1.25.
                        float scale = (1.0F - value) * 0.5F + 1.0F;
                        root.setScaleX(scale);
                        root.setScaleY(scale);
                        if (value == 0.0F) {
                            view.setVisibility(View.GONE);
                            // Scale is reset after hiding so the next time the menu is shown it
                            // starts at normal size.
                            root.setScaleX(1.0F);
                            root.setScaleY(1.0F);
                        }
                    } else {
                        // Rotation is 90 degrees at value 0 and 0 at value 1, and is reset to 0
                        // once the view is hidden.
                        root.setRotation((1.0F - value) * 90.0F);
                        if (value == 0.0F) {
                            view.setVisibility(View.GONE);
                            root.setRotation(0.0F);
                        }
                    }
                }
                // Ordinal 0 only fades; ordinals 0 to 2 all hide the view when the value reaches
                // zero.
                if (value == 0.0F) {
                    view.setVisibility(View.GONE);
                }
                return;
            }
            default:
                ((View) ((ActionModeHideAdapter) target).controller.container.getParent()).invalidate();
                return;
        }
    }
}
