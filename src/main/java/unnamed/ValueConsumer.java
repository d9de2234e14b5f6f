package unnamed;

/** Takes one value; a posted SwitchRunnable (kind 11) hands its target to it. */
public interface ValueConsumer {
    void accept(Object value);
}
