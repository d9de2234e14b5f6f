/*
 * Reads four values from a view's XML attributes through the ConstraintLayoutStyleable set. Absent
 * attributes keep the current field values, which act as defaults.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class ViewAttributes {

    public int flag;

    public int mode;

    public float primaryValue;

    public float secondaryValue;

    public final void load(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ConstraintLayoutStyleable.ATTRIBUTES);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            // Indexes are positions in ConstraintLayoutStyleable.ATTRIBUTES; index 2 and any index
            // above 4 are ignored.
            if (index == 1) {
                this.primaryValue = obtainStyledAttributes.getFloat(index, this.primaryValue);
            } else if (index == 0) {
                // rawValue must be a valid index into ATTR_MAP. The default passed here is the
                // current flag, which is already a mapped value.
                int rawValue = obtainStyledAttributes.getInt(index, this.flag);
                this.flag = rawValue;
                // the raw attribute value is translated through the lookup table
                this.flag = ConstraintLayoutLoader.ATTR_MAP[rawValue];
            } else if (index == 4) {
                this.mode = obtainStyledAttributes.getInt(index, this.mode);
            } else if (index == 3) {
                this.secondaryValue = obtainStyledAttributes.getFloat(index, this.secondaryValue);
            }
        }
        // The TypedArray must not be read after it is recycled.
        obtainStyledAttributes.recycle();
    }
}
