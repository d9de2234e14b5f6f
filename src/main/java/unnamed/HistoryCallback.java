package unnamed;

/** Records a visited URL in the browsing history. */
public interface HistoryCallback {
    void addToHistory(String url);
}
