/*
 * Checked exception for a failed audio output write that keeps its error code and whether it is
 * recoverable.
 */
package unnamed;

public final class AudioWriteException extends Exception {
    public final int errorCode;
    public final boolean recoverable;

    public AudioWriteException(int errorCode, boolean recoverable) {
        super(PathUtils.append(errorCode, "AudioOutput write failed: "));
        this.recoverable = recoverable;
        this.errorCode = errorCode;
    }
}
