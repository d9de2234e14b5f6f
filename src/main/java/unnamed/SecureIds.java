package unnamed;

import java.security.SecureRandom;

/** The random source for the send session's inbox ids, tokens and codes. */
public final class SecureIds {
    public static final SecureRandom random = new SecureRandom();

    private SecureIds() {
    }
}
