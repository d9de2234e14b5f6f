package unnamed;

/** Base of the parsed HLS playlist results (the master playlist and its kin). */
public abstract class PlaylistBase {
}
