package unnamed;

/** Records a visited URL in the browsing history; takes the TV history screen's actions (HistoryClickListener2). */
public interface HistoryCallback {
    void addToHistory(String url);

    void onAction(HistoryAction action);
}
