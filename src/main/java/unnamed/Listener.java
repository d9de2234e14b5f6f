/*
 * Callback notified with a change event whenever the observed state changes.
 */
package unnamed;

public interface Listener {
    void onChanged(ChangeEvent event);
}
