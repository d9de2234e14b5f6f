/*
 * Holds a pending tint list and tint mode for a view that is either a CompoundButton or a
 * TintableCheckedTextView, and applies them to its button or check-mark drawable. The hasTintList
 * and hasTintMode flags decide which of the two values reach the drawable, so setting a value
 * without its flag has no effect. loadFromAttributes reads a styled attribute set, picks a button
 * drawable from two resource attributes with a fallback, and hands the tint color and mode to
 * helper calls before recycling the typed array.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.TextView;

public final class CompoundButtonTintHelper2 {
    public boolean hasChanged;
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = null;
    /**
     * Each flag gates its own value, so a tint list can be applied without a mode and the reverse.
     */
    public boolean hasTintList = false;
    public boolean hasTintMode = false;
    public final TextView button;

    public CompoundButtonTintHelper2(TextView textView) {
        this.button = textView;
    }

    /**
     * Casts the held view to CompoundButton, so it must only run on helpers built around one; it
     * does nothing when the button has no drawable or when neither flag is set.
     */
    public final void applyButtonTint() {
        CompoundButton compoundButton = (CompoundButton) this.button;
        Drawable buttonDrawable = ButtonDrawableHelper.getButtonDrawable(compoundButton);
        if (buttonDrawable != null) {
            if (this.hasTintList || this.hasTintMode) {
                // mutate() gives this drawable its own state, so the tint does not leak into other
                // drawables loaded from the same resource.
                buttonDrawable = buttonDrawable.mutate();
                if (this.hasTintList) {
                    DrawableCompatHelper.setTintList(buttonDrawable, this.tintList);
                }
                if (this.hasTintMode) {
                    DrawableCompatHelper.setTintMode(buttonDrawable, this.tintMode);
                }
                // Re-applying the view's drawable state lets a state-dependent tint list pick the
                // color for the current checked, pressed or focused state at once.
                if (buttonDrawable.isStateful()) {
                    buttonDrawable.setState(compoundButton.getDrawableState());
                }
                // The mutated copy must be set back, or the view keeps drawing the original
                // drawable.
                compoundButton.setButtonDrawable(buttonDrawable);
            }
        }
    }

    /**
     * Same steps as applyButtonTint, but for the check mark; the held view must be a
     * TintableCheckedTextView or the cast throws.
     */
    public final void applyCheckMarkTint() {
        TintableCheckedTextView checkedTextView = (TintableCheckedTextView) this.button;
        Drawable checkMarkDrawable = checkedTextView.getCheckMarkDrawable();
        if (checkMarkDrawable != null) {
            if (this.hasTintList || this.hasTintMode) {
                Drawable drawableMutate = checkMarkDrawable.mutate();
                if (this.hasTintList) {
                    DrawableCompatHelper.setTintList(drawableMutate, this.tintList);
                }
                if (this.hasTintMode) {
                    DrawableCompatHelper.setTintMode(drawableMutate, this.tintMode);
                }
                if (drawableMutate.isStateful()) {
                    drawableMutate.setState(checkedTextView.getDrawableState());
                }
                checkedTextView.setCheckMarkDrawable(drawableMutate);
            }
        }
    }

    /**
     * i is the default style attribute, used for the attribute lookup and passed on to
     * ViewTagStore.
     */
    public final void loadFromAttributes(AttributeSet attributeSet, int i) {
        CompoundButton compoundButton = (CompoundButton) this.button;
        Context context = compoundButton.getContext();
        int[] iArr = Styleables.COMPOUND_BUTTON;
        CompoundButtonCompatHelper compoundButtonTintHelper = CompoundButtonCompatHelper.obtain(context, attributeSet, iArr, i);
        TypedArray typedArray = compoundButtonTintHelper.wrapped;
        ViewTagStore.saveAttributes(compoundButton, compoundButton.getContext(), iArr, attributeSet, compoundButtonTintHelper.wrapped, i);
        try {
            // the first attribute wins; the second is the fallback
            setDrawable:
            {
                if (typedArray.hasValue(1)) {
                    int resourceId = typedArray.getResourceId(1, 0);
                    if (resourceId != 0) {
                        // If resource index 1 fails to load, the NotFoundException is swallowed
                        // and control falls through to the index 0 attempt.
                        try {
                            compoundButton.setButtonDrawable(CloseUtils.getDrawable(compoundButton.getContext(), resourceId));
                            // Leaving the labeled block skips the index 0 fallback once index 1
                            // has set a drawable.
                            break setDrawable;
                        } catch (Resources.NotFoundException unused) {
                        }
                    }
                }
                if (typedArray.hasValue(0)) {
                    int resourceId2 = typedArray.getResourceId(0, 0);
                    if (resourceId2 != 0) {
                        compoundButton.setButtonDrawable(CloseUtils.getDrawable(compoundButton.getContext(), resourceId2));
                    }
                }
            }
            // Index 2 holds the tint color list and index 3 the tint mode; each is applied only
            // when the attribute is present.
            if (typedArray.hasValue(2)) {
                CompoundButtonTintHelper.setButtonTint(compoundButton, compoundButtonTintHelper.getColorStateList(2));
            }
            if (typedArray.hasValue(3)) {
                // A missing int reads as -1, and parseTintMode gets null as the mode to return
                // when it cannot map the value.
                CompoundButtonTintHelper.setButtonTintMode(compoundButton, DrawableUtils.parseTintMode(typedArray.getInt(3, -1), null));
            }
        } finally {
            // Recycling in finally releases the typed array even when loading a drawable throws.
            compoundButtonTintHelper.recycle();
        }
    }
}
