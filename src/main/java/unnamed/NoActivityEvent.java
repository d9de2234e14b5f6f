package unnamed;

/** Event telling the screen that no installed app can open the URL. */
public final class NoActivityEvent implements BrowserEvent {
    public static final NoActivityEvent INSTANCE = new NoActivityEvent();

    private NoActivityEvent() {
    }

    @Override
    public final String toString() {
        return "NoActivityToHandle";
    }
}
