package unnamed;

import java.util.UUID;

/** Well-known UUIDs of DRM schemes. */
public final class UuidConstants {
    private UuidConstants() {
    }

    /** The nil UUID (all zero bits); entries with it match any scheme and sort last. */
    public static final UUID SPECIAL_UUID = new UUID(0L, 0L);
}
