/*
 * View saved state that adds a single checked flag to the parent's state, written as one byte
 * after the superclass data.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class BooleanSavedState extends View.BaseSavedState {
    /**
     * Parcels are turned back into instances by a StateCreator built with tag 1.
     */
    public static final Parcelable.Creator<BooleanSavedState> CREATOR = new StateCreator((byte) 1);
    public boolean checked;

    @Override // android.view.AbsSavedState, android.view.View.BaseSavedState
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Writes 1 for true and 0 for false.
        out.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    public BooleanSavedState(Parcel source) {
        super(source);
    }

    public BooleanSavedState(Parcelable superState) {
        super(superState);
    }
}
