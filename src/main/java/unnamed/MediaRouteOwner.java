package unnamed;

import android.view.View;

/**
 * The controller of a player view that has a media route button slot: once the route button is
 * made it replaces the placeholder and controller attaches to it.
 */
public class MediaRouteOwner implements ViewController {
    public final Controller controller;

    public MediaRouteOwner(Controller controller) {
        this.controller = controller;
    }

    /** Takes over a route button. */
    public interface Controller {
        /** Hooks routeButton up; with enabled it starts to show the routes. */
        void attach(View routeButton, boolean enabled);
    }
}
