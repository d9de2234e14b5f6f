package unnamed;

import androidx.media3.common.C;

/** Builds the LiveSettings of a media entry; unset values (C.TIME_UNSET, C.RATE_UNSET) leave them to the player. */
public final class LiveSettingsBuilder {
    public long targetOffsetMs = C.TIME_UNSET;
    public long minOffsetMs = C.TIME_UNSET;
    public long maxOffsetMs = C.TIME_UNSET;
    public float minPlaybackSpeed = -3.4028235E38f;
    public float maxPlaybackSpeed = -3.4028235E38f;
}
