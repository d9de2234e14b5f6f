package unnamed;

/** Asks the user to confirm a deletion described by message; onConfirm runs only when confirmed. */
public interface ConfirmListener {
    void confirmDelete(String message, Action onConfirm);
}
