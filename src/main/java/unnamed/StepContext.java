package unnamed;

/** The context StepDispatcher passes unchanged to each call of its StepHandler. */
public interface StepContext {
}
