package unnamed;

import java.util.UUID;

/** Media constants. */
public final class MediaConstants {
    /** The nil UUID (all bits zero), the scheme of a DRM that does nothing. */
    public static final UUID NIL_UUID = new UUID(0L, 0L);

    private MediaConstants() {
    }
}
