package unnamed;

/** Told on the loader thread once the loader has been released. */
public interface ReleaseCallback {
    void onLoaderReleased();
}
