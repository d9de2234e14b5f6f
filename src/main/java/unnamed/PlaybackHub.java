package unnamed;

/**
 * Four actions run on a handler thread: message what 1 to 4 runs the first to fourth action (see
 * MessageHandler, which is the handler's callback for a hub).
 */
public final class PlaybackHub {
    public final Object firstAction;
    public final Object secondAction;
    public final Object thirdAction;
    public final Object fourthAction;

    public PlaybackHub(FirstAction firstAction, SecondAction secondAction, ThirdAction thirdAction, FourthAction fourthAction) {
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
    }
}
