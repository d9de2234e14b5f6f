package unnamed;

/** Dispatcher of DRM session events to the listeners of one media period (like media3's DrmSessionEventListener.EventDispatcher). */
public final class g50 {
}
