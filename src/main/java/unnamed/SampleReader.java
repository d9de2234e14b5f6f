package unnamed;

/** Receives stream data through a fixed set of callbacks. */
public interface SampleReader {

  /**
   * @param output The output to attach to.
   * @param track Details of the associated track.
   */
  void attachTrack(SourceController output, TrackDetails track);

  /** Does nothing by default. */
  default void onStart() {
    // Do nothing.
  }

  /** Does nothing by default. */
  default void onEnd() {
    // Do nothing.
  }

  /**
   * @param input The buffer containing body data.
   * @throws MalformedContentException If the data being parsed is malformed.
   */
  void readSample(ByteArrayReader input) throws MalformedContentException;

  /**
   * Unlike onStart and onEnd, seekTo and reset have no default, so every implementation must
   * provide them.
   */
  void seekTo(int offset, long timeGap);

  void reset();
}
