package unnamed;

/** The app's media objects: the source that files are read from and saved to. */
public final class MediaModule {
    /** The BookmarksFileSource in use; null until the part of the app that owns it sets it. */
    public Object fileSource;
}
