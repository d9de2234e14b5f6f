package unnamed;

/** A task running in the background. */
public interface BackgroundTask {
    boolean isFinished();
}
