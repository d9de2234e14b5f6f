package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable creator for saved view states; kind 1 makes a BooleanSavedState. */
public final class StateCreator implements Parcelable.Creator {
    public final byte kind;

    public StateCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        BooleanSavedState state = new BooleanSavedState(source);
        // The checked flag is the single byte written after the parent's state.
        state.checked = source.readByte() != 0;
        return state;
    }

    @Override
    public final Object[] newArray(int size) {
        return new BooleanSavedState[size];
    }
}
