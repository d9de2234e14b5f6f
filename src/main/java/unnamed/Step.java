package unnamed;

/** What StepDispatcher does at one position: pass over it, execute it, or finish it. */
public enum Step {
    SKIP,
    EXECUTE,
    FINISH
}
