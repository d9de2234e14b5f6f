package unnamed;

/** The action a PlaybackHub runs when its handler receives message 4. */
public interface FourthAction extends Runnable {
}
