/*
 * Holds a frame with the fixed id "GEOB": a MIME type, filename, description and raw byte payload,
 * compared by value.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class GeneralObjectFrame extends Rule {

    public final String mimeType;
    public final String filename;
    public final String description;
    public final byte[] data;

    public GeneralObjectFrame(String str, String str2, String str3, byte[] bArr) {
        super("GEOB");
        this.mimeType = str;
        this.filename = str2;
        this.description = str3;
        this.data = bArr;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || GeneralObjectFrame.class != obj.getClass()) {
            return false;
        }
        GeneralObjectFrame generalObjectFrame = (GeneralObjectFrame) obj;
        // mimeType may be null, but filename and description are called directly and must be
        // non-null; data is compared element by element.
        return Objects.equals(this.mimeType, generalObjectFrame.mimeType) && this.filename.equals(generalObjectFrame.filename) && this.description.equals(generalObjectFrame.description) && Arrays.equals(this.data, generalObjectFrame.data);
    }

    public final int hashCode() {
        String str = this.mimeType;
        // Starts from 527 (17 * 31) plus the mimeType hash (0 when null), folds in filename and
        // description via PathUtils.hashWith, then adds the content hash of data, so it matches
        // equals.
        return Arrays.hashCode(this.data) + PathUtils.hashWith(PathUtils.hashWith((527 + (str != null ? str.hashCode() : 0)) * 31, this.filename, 31), this.description, 31);
    }

    public final String toString() {
        // The payload bytes are left out of the text.
        return this.name + ": mimeType=" + this.mimeType + ", filename=" + this.filename + ", description=" + this.description;
    }
}
