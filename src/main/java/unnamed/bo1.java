package unnamed;

import java.util.HashMap;

/** A plain key to value map, used for the font requests still running, by request key. */
public final class bo1 extends HashMap<Object, Object> {
}
