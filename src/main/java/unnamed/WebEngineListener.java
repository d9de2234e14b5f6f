package unnamed;

import android.content.res.Resources;

import com.sylador.tvwebbrowser.R;

/**
 * The state of find in page: the text searched for and the result the engine reported for it
 * (which match is active, how many there are, whether counting is done).
 */
public final class WebEngineListener {
    public final String query;
    /** Index of the highlighted match, from 0. */
    public final int activeMatchOrdinal;
    public final int numberOfMatches;
    public final boolean doneCounting;

    public WebEngineListener(String query, int activeMatchOrdinal, int numberOfMatches, boolean doneCounting) {
        this.query = query;
        this.activeMatchOrdinal = activeMatchOrdinal;
        this.numberOfMatches = numberOfMatches;
        this.doneCounting = doneCounting;
    }

    public final boolean hasMatches() {
        return this.numberOfMatches > 0;
    }

    /**
     * "active/total" (e.g. "2/7"), "0/0" once counting found nothing, and null while nothing is
     * searched for or the count is still running without a match.
     */
    public final String describeMatches(Resources resources) {
        if (this.query == null || this.query.isEmpty()) {
            return null;
        }
        if (this.numberOfMatches == 0) {
            return this.doneCounting ? resources.getString(R.string.w5_find_matches, 0, 0) : null;
        }
        return resources.getString(R.string.w5_find_matches, this.activeMatchOrdinal + 1, this.numberOfMatches);
    }
}
