package unnamed;

/** Why a stream cannot be handled. */
public enum UnsupportedReason {
    LIVE
}
