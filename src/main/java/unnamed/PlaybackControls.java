/*
 * Playback contract for a listener-driven player: prepare, stop, toggle, request play, seek in
 * seconds, speed, and an optional reset.
 */
package unnamed;

public interface PlaybackControls {
    default void reset() {
    }
    void setListener(PlaybackListener playbackListener);

    void prepare();
    void stop();
    void togglePlayback();
    boolean requestPlay(boolean automated);
    void seekTo(double positionSeconds);
    void setPlaybackSpeed(double speed);
}
