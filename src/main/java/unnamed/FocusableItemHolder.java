package unnamed;

/** A list item holder that updates its look when its view gains or loses focus (FocusDispatcher kind 1). */
public interface FocusableItemHolder {
    void onFocusChanged();
}
