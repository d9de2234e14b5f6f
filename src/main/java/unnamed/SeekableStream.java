/*
 * Stream interface for readiness, buffered and current positions, loading and seeking in
 * microseconds.
 */
package unnamed;

public interface SeekableStream {
    boolean isReady();

    long getBufferedPositionUs();

    boolean readData(LoadRequest request);

    long getPositionUs();

    void seekToUs(long positionUs);
}
