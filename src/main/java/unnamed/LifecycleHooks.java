package unnamed;

/** Listener of an animation's start (onRelease), cancel (onDetach) and end (onAnimationEnd, onComplete). */
public interface LifecycleHooks {
    void onDetach();

    void onRelease();

    /**
     * Listeners that act only on the start or cancel keep this empty.
     */
    default void onAnimationEnd() {
    }

    /**
     * Same moment as onAnimationEnd, for listeners that count ended animations.
     */
    default void onComplete() {
    }
}
