package unnamed;

/** The action a PlaybackHub runs when its handler receives message 1. */
public interface FirstAction extends Runnable {
}
