package unnamed;

import java.io.IOException;
import java.net.URL;

/** Opens a URLConnection to a url asking for the given content types (its Accept header). */
public interface ConnectionOpener {
    Object open(URL url, String accept) throws IOException;
}
