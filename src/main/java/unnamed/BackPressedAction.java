package unnamed;

/** Lifecycle callback of an activity; kind 1 stops the voice input of a SettingsScreenBinding when the activity stops. */
public final class BackPressedAction implements Runnable {
    public final Object target;
    public final byte kind;

    public BackPressedAction(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            ((SettingsScreenBinding) target).releaseRecognizer();
        }
    }
}
