package unnamed;

/** The audio sink's part that follows the output route: the receiver of the route's audio capabilities. */
public final class AudioStateHolder {
    public AudioRouteState routeState;

    public AudioStateHolder(AudioRouteState routeState) {
        this.routeState = routeState;
    }
}
