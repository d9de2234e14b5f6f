package unnamed;

/** The scope a StepDispatcher runs in. */
public interface StepScope {
}
