package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

/** Scheme-specific DRM initialization data: the scheme uuid, an optional license URL, MIME type and data. */
public final class UuidEntry implements Parcelable {
    public static final Parcelable.Creator<UuidEntry> CREATOR = new ParcelableCreator((byte) 5);
    public final UUID uuid;
    public final String licenseServerUrl;
    public final String mimeType;
    public final byte[] data;
    public int hash;

    public UuidEntry(UUID uuid, String licenseServerUrl, String mimeType, byte[] data) {
        if (uuid == null) {
            throw new NullPointerException();
        }
        this.uuid = uuid;
        this.licenseServerUrl = licenseServerUrl;
        if (mimeType == null) {
            throw new NullPointerException();
        }
        this.mimeType = mimeType;
        this.data = data;
    }

    public UuidEntry(Parcel parcel) {
        this.uuid = new UUID(parcel.readLong(), parcel.readLong());
        this.licenseServerUrl = parcel.readString();
        this.mimeType = parcel.readString();
        this.data = parcel.createByteArray();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof UuidEntry)) {
            return false;
        }
        if (other == this) {
            return true;
        }
        UuidEntry that = (UuidEntry) other;
        return Objects.equals(this.licenseServerUrl, that.licenseServerUrl)
                && Objects.equals(this.mimeType, that.mimeType)
                && Objects.equals(this.uuid, that.uuid)
                && Arrays.equals(this.data, that.data);
    }

    @Override
    public int hashCode() {
        if (this.hash == 0) {
            int result = this.uuid.hashCode() * 31;
            result = (result + (this.licenseServerUrl == null ? 0 : this.licenseServerUrl.hashCode())) * 31;
            result = (result + this.mimeType.hashCode()) * 31;
            this.hash = result + Arrays.hashCode(this.data);
        }
        return this.hash;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.uuid.getMostSignificantBits());
        dest.writeLong(this.uuid.getLeastSignificantBits());
        dest.writeString(this.licenseServerUrl);
        dest.writeString(this.mimeType);
        dest.writeByteArray(this.data);
    }
}
