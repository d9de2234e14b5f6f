package unnamed;

/**
 * A playback command for the picture-in-picture player (see MediaPlayerController.handleCommand):
 * toggle, play, pause, stop (pauses as well), and seek back or forward 10 s.
 */
public enum Command {
    TOGGLE,
    PLAY,
    PAUSE,
    STOP,
    REWIND,
    FAST_FORWARD
}
