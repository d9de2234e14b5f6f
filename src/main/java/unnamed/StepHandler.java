package unnamed;

/** Carries out the steps that StepDispatcher hands on, each with the index of its step. */
public interface StepHandler {
    void execute(StepContext context, int position);

    void finish(StepContext context, int position);
}
