package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Surface state shared with its frame listener: set when a new frame is available, cleared when it is drawn. */
public final class FrameSurface {
    public final AtomicBoolean frameAvailable = new AtomicBoolean();
}
