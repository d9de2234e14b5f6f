package unnamed;

/** Hears when an {@link AnimationGroup} starts (onRelease) and when all of its animations ended (onComplete). */
public interface GroupListener {
    void onComplete();

    void onRelease();
}
