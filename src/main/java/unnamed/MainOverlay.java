package unnamed;

/** The overlay of the main screen (MainActivity.overlay): the view shown over the page and its state. */
public final class MainOverlay {
    public final OverlayState state = new OverlayState();
}
