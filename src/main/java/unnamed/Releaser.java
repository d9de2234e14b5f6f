package unnamed;

/** Gives back what was taken (a lock, a slot...); TaskRunnable2 kind 0 calls it after the work, even when the work throws. */
public interface Releaser {
    void release();
}
