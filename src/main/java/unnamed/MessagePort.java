package unnamed;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

/** A port of a web message channel, over the WebView provider's port. */
public final class MessagePort {
    public WebMessagePortBoundaryInterface boundary;
}
