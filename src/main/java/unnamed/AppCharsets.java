package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset the app encodes names with: UTF-8. */
public final class AppCharsets {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private AppCharsets() {
    }
}
