package unnamed;

/** Task that resumes a continuation with the failure or the value its state holds. */
public interface ResumableTask {
    Object takeState();

    /** The failure of a CompletedWithError state, else null. */
    default Throwable exceptionOf(Object state) {
        if (state instanceof CompletedWithError) {
            return ((CompletedWithError) state).cause;
        }
        return null;
    }

    default Object valueOf(Object state) {
        return state;
    }
}
