package unnamed;

import java.util.Objects;

/** The values a media session's metadata is built from; equal keys need no new metadata. */
public final class SessionMetadataKey {
    public final String title;
    public final String host;
    public final Long durationMs;

    public SessionMetadataKey(String title, String host, Long durationMs) {
        this.title = title;
        this.host = host;
        this.durationMs = durationMs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionMetadataKey)) {
            return false;
        }
        SessionMetadataKey that = (SessionMetadataKey) other;
        return Objects.equals(title, that.title) && Objects.equals(host, that.host) && Objects.equals(durationMs, that.durationMs);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, host, durationMs);
    }
}
