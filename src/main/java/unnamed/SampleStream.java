/*
 * Interface for a readable sample stream; getFlags defaults to 0.
 */
package unnamed;

public interface SampleStream {
  boolean isReady();
  void maybeThrowError();
  int readData(CharSequenceSource formatHolder, SampleBuffer buffer, int bufferReplacementMode);
  int skipData(long positionUs);
  default int getFlags() {
    return 0;
  }
}
