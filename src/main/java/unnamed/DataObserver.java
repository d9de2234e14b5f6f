package unnamed;

/** Observer of an AdapterDataObservable that only learns that the data changed, never which positions. */
public interface DataObserver {
    void onChanged();
}
