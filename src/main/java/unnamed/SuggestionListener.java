package unnamed;

/** Shows a short message to the user: the string messageRes, formatted with msg. */
public interface SuggestionListener {
    void showMessage(int messageRes, String msg);
}
