package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable creator for DRM data; kind 4 makes a UuidSortedArray, kind 5 a UuidEntry. */
public final class ParcelableCreator implements Parcelable.Creator {
    public final byte kind;

    public ParcelableCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        if (this.kind == 4) {
            return new UuidSortedArray(source);
        }
        return new UuidEntry(source);
    }

    @Override
    public final Object[] newArray(int size) {
        if (this.kind == 4) {
            return new UuidSortedArray[size];
        }
        return new UuidEntry[size];
    }
}
