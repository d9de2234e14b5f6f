package unnamed;

/** Listener for player and network type events (like media3's Player.Listener); every method is optional. */
public interface PlayerListener {
    /** Called on the registration's executor when the Dispatcher sees a new network type. */
    default void onNetworkTypeChanged(int networkType) {
    }
}
