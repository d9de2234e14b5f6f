package unnamed;

import java.io.IOException;

/**
 * Callback that reads from an input and is told about seeks and skips.
 */
public interface ReadCallback {

  /**
   * Reads from input at the given offset and may fail with IOException.
   */
  boolean readData(ExtractorSource input, long offset) throws IOException;

  void onSkip(long length);

  void onSeek(int length, long metadataLength);

}
