package unnamed;

import java.io.IOException;

/** Work that a loader runs on its thread; cancelLoad may be called from another thread. */
public interface Loadable {
    void load() throws IOException;

    void cancelLoad();
}
