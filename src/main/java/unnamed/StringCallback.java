package unnamed;

/** Takes a message to show. */
public interface StringCallback {
    void invoke(String message);
}
