/*
 * Wraps a SparseBooleanArray of checked positions so two instances are equal, and share a hash
 * code, exactly when the wrapped arrays are equal by that array's own equals and hashCode.
 */
package unnamed;

import android.util.SparseBooleanArray;

public final class CheckedItemSet {
    public final SparseBooleanArray checked;

    public CheckedItemSet(SparseBooleanArray checked) {
        this.checked = checked;
    }

    @Override
    public final boolean equals(Object checked) {
        if (this == checked) {
            return true;
        }
        if (!(checked instanceof CheckedItemSet)) {
            return false;
        }
        CheckedItemSet checked2 = (CheckedItemSet) checked;
        return this.checked.equals(checked2.checked);
    }

    @Override
    public final int hashCode() {
        return this.checked.hashCode();
    }
}
