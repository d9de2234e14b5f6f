package unnamed;

/** Listener to the DRM session events of a media source (like media3's DrmSessionEventListener); registered through a holder. */
public interface DrmEventListener {
}
