package unnamed;

public interface Cancellable {

    /**
     * A single abstract method, so a lambda can implement it.
     */
    void cancel();
}
