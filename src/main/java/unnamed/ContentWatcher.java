package unnamed;

/** Callback told when observed content has changed. */
public interface ContentWatcher {
    void onContentChanged();
}
