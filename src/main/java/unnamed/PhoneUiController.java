package unnamed;

/** The phone main screen's window state: whether it is fullscreen and its views. */
public final class PhoneUiController {
    public boolean fullscreen;
    public final PhoneMainBinding binding;

    public PhoneUiController(PhoneMainBinding binding) {
        this.binding = binding;
    }
}
