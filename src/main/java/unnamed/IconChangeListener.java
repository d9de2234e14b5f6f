package unnamed;

/** Told when a host's favicon in the memory cache has changed. */
public interface IconChangeListener {
    void onIconChanged();
}
