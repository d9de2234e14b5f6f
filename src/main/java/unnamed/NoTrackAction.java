package unnamed;

/** Menu choice "Auto": no forced track, the player chooses. */
public final class NoTrackAction {
    public static final NoTrackAction INSTANCE = new NoTrackAction();

    private NoTrackAction() {
    }
}
