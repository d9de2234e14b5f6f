package unnamed;

/** The action a PlaybackHub runs when its handler receives message 2. */
public interface SecondAction extends Runnable {
}
