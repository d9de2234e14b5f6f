package unnamed;

/** Told each broadcast its PipBroadcastReceiver (id 0) gets. */
public interface ReceiverHost {
    void onReceived();
}
