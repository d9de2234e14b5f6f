package unnamed;

/** Why the built-in player was closed; handed to PlayerCallback.onPlayerClosed. */
public enum CloseReason {
    // Playback failed (the auto-hide timer reported a stalled or failed player).
    FAILED,
    // The player was closed from elsewhere, without a resume position.
    ELSEWHERE,
    // The user pressed Back while the player showed no panel.
    BACK
}
