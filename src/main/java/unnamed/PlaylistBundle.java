package unnamed;

/**
 * A media playlist that the tracker reloads (like media3's MediaPlaylistBundle); loading is true while a period
 * plays from it, so that its reloads are kept up.
 */
public final class PlaylistBundle {
    public boolean loading;
}
