package unnamed;

/** State of a job that has not completed yet; isActive is false once it is being cancelled. */
public interface IncompleteState {
    boolean isActive();
}
