package unnamed;

/** How the send session's inbox stream stands: being opened, open and listening, or dropped until the next retry. */
public enum CloudStatus {
    CONNECTING,
    LISTENING,
    OFFLINE
}
