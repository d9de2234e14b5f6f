package unnamed;

/** The action a PlaybackHub runs when its handler receives message 3. */
public interface ThirdAction extends Runnable {
}
