package unnamed;

/** The media keys' commands, sent to what plays first (ActivityHolder.sendMediaCommand). */
public enum MediaCommand {
    TOGGLE,
    STOP,
    REWIND,
    FAST_FORWARD
}
