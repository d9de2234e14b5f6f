package unnamed;

/** A pending focus move of the downloads panel; cancelled when another one starts. */
public interface GroupPicker {
    void cancel();
}
