package unnamed;

/** Snapshot of the player's playback state (like media3's PlaybackInfo); an Accumulator refers to the latest one. */
public final class PlaybackInfo {
}
