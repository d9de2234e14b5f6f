package unnamed;

/** Told when its saved state is being written. */
public interface StateOwner {
    void onSaveState();
}
