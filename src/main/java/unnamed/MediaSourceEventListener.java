package unnamed;

/** Listener to the load events of a media source (like media3's MediaSourceEventListener); registered through a holder. */
public interface MediaSourceEventListener {
}
