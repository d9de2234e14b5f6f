package unnamed;

/** The player a control view drives (like media3's Player); the app's is PlayerEngine. */
public interface PlayerHandle {
}
