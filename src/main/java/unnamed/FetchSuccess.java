package unnamed;

import java.util.List;

/** The streams a manifest offers, as MediaOption values. */
public final class FetchSuccess extends FetchResult {
    public final List options;

    public FetchSuccess(List options) {
        this.options = options;
    }
}
