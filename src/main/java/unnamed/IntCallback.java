package unnamed;

/** Takes an int result. */
public interface IntCallback {
    void invoke(int value);
}
