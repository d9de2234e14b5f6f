package unnamed;

/** Runs what a confirmation dialog asked about, once the user confirmed it. */
public interface ConfirmCallback {
    void onConfirm();
}
