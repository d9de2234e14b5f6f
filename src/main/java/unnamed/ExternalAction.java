package unnamed;

/** An action the browser's tabs hand to the main screen (MainActivityCallback modes 3 and up act on it). */
public interface ExternalAction {
}
