package unnamed;

/** Receives the TV find bar's events (see TvFindBarView). */
public interface TvFindBarCallback {
    /** The query text changed by typing. */
    void onQueryChanged(String query);

    /** Previous (forward false) or next (forward true) match. */
    void onFindNext(boolean forward);

    /** The close button: find mode ends. */
    void onFindClosed();

    /** The voice button: the query is to be spoken. */
    void onVoiceClicked();
}
