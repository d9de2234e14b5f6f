package unnamed;

/** A job that child handles attach to; cancelling it cancels the work it runs. */
public interface CoroutineJob extends JobHandle2 {
}
