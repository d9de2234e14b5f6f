/*
 * Lookup key made of a track format, a name and a tag, with equality and hashing over all three.
 */
package unnamed;

import java.util.Objects;

public final class RequestKey {
    public final TrackFormat request;
    public final String name;
    public final String tag;

    public RequestKey(TrackFormat format, String name, String tag) {
        // id and extras are set to null on the builder before the stored format is built. The
        // stored format therefore always has both fields null, and two formats that differ only
        // there still produce equal keys.
        TrackFormatBuilder builder = format.toBuilder();
        builder.id = null;
        builder.extras = null;
        this.request = new TrackFormat(builder);
        this.name = name;
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestKey)) {
            return false;
        }
        RequestKey reqKey = (RequestKey) obj;
        return this.request.equals(reqKey.request)
                && Objects.equals(this.name, reqKey.name)
                && Objects.equals(this.tag, reqKey.tag);
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, keeping the equals and hashCode
        // contract.
        return Objects.hash(this.request, this.name, this.tag);
    }
}
