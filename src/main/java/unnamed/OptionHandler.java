package unnamed;

/** What the player screen's option menu does with the option picked. */
public interface OptionHandler {
    void invoke(MediaOption option);
}
