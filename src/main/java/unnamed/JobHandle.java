package unnamed;

/** Handle of a launched coroutine's job, through which it can be cancelled. */
public interface JobHandle extends JobHandle2 {
}
