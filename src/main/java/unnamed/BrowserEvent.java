package unnamed;

/** An event the browser's tab repository emits to the screen (popup blocked, URL to load, intent to open...). */
public interface BrowserEvent extends ExternalAction {
}
