package unnamed;

/** Gives a value when asked, such as the current language. */
public interface ValueProvider {
    Object get();
}
