package unnamed;

/** A period of media that a BaseMediaSource creates and releases (like media3's MediaPeriod). */
public interface MediaPeriod {
}
