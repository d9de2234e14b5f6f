package unnamed;

import androidx.webkit.JavaScriptReplyProxy;

/** A frame where the blob script runs: its origin (lower case), whether it is a main frame, and the proxy that messages it. */
public final class OriginScript {
    public final String origin;
    /** Main frames are asked first for a blob of their origin. */
    public final boolean preferred;
    public final JavaScriptReplyProxy value;

    public OriginScript(String origin, boolean preferred, JavaScriptReplyProxy value) {
        this.origin = origin;
        this.preferred = preferred;
        this.value = value;
    }
}
