package unnamed;

/** Receives a result, for example one computed on another thread. */
public interface ResultConsumer {
    void accept(Object value);
}
