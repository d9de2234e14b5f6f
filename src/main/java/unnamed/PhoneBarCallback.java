package unnamed;

/**
 * Callback type of PhoneBar; the main screen's bridge (BrowserUiBridge) implements it and opens
 * what the address field submits.
 */
public interface PhoneBarCallback {
}
