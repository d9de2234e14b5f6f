package unnamed;

import java.util.ArrayList;

/**
 * The registered message senders, oldest first.
 */
public final class WebMessageListenerStore {
    public final ArrayList entries = new ArrayList();
}
