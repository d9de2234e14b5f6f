package unnamed;

/** Receives the events of a DRM (key requests, expiry); a DRM without sessions sends none. */
public interface DrmEventDispatcher {
}
