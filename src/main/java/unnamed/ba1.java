package unnamed;

/** Identifies the player that DRM sessions and renderers are used by (like media3's PlayerId). */
public final class ba1 {
}
