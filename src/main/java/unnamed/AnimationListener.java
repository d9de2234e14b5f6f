package unnamed;

/** Listener a ViewAnimator reports its animations to; while none is set no update listener is attached. */
public interface AnimationListener {
}
