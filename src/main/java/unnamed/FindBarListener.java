package unnamed;

/**
 * Listener of the phone find bar's buttons and query (see FindBarClickListener); the main screen's
 * bridge (BrowserUiBridge) is the one implementation, which runs the page search.
 */
public interface FindBarListener {
}
