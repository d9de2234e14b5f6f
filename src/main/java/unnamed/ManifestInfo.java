package unnamed;

import java.util.Arrays;
import java.util.Objects;

/** Group of formats of the same content in a media source, e.g. the qualities of one video track. */
public final class ManifestInfo {
    public final String id;
    public final int length;
    /** Track type of the group (C.TRACK_TYPE_*), from the first format that has a known one. */
    public final int content;
    public final Format[] formats;
    private int hashCode;

    public ManifestInfo(String id, Format... formats) {
        if (formats.length == 0) {
            throw new IllegalArgumentException("A track group needs at least one format");
        }
        this.id = id;
        this.formats = formats;
        this.length = formats.length;
        int type = MimeTypes.getTrackType(formats[0].sampleMimeType);
        if (type == -1) {
            type = MimeTypes.getTrackType(formats[0].containerMimeType);
        }
        this.content = type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ManifestInfo other = (ManifestInfo) obj;
        return Objects.equals(this.id, other.id) && Arrays.equals(this.formats, other.formats);
    }

    @Override
    public int hashCode() {
        if (this.hashCode == 0) {
            this.hashCode = (527 + Objects.hashCode(this.id)) * 31 + Arrays.hashCode(this.formats);
        }
        return this.hashCode;
    }
}
