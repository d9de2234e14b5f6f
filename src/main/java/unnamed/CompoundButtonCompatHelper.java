package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;

/** Styled attributes of a view, read so that color state list resources resolve through AppCompat. */
public final class CompoundButtonCompatHelper {
    public final Context context;
    public final TypedArray wrapped;

    public CompoundButtonCompatHelper(Context context, TypedArray wrapped) {
        this.context = context;
        this.wrapped = wrapped;
    }

    public static CompoundButtonCompatHelper obtain(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        return new CompoundButtonCompatHelper(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    /** A referenced color resource is loaded through AppCompat; an inline color falls back to the TypedArray. */
    public ColorStateList getColorStateList(int index) {
        if (this.wrapped.hasValue(index)) {
            int resourceId = this.wrapped.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(this.context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return this.wrapped.getColorStateList(index);
    }

    public void recycle() {
        this.wrapped.recycle();
    }
}
