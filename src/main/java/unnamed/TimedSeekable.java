/*
 * Adds to Callback a method that seeks to a time given in milliseconds.
 */
package unnamed;

public interface TimedSeekable extends Callback {
    void seekTo(long timeMillis);
}
