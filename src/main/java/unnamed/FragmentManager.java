package unnamed;

import java.util.ArrayList;

/** Keeps the fragments of a host and the factory that creates new ones. */
public final class FragmentManager {
    public final FragmentStore store = new FragmentStore();
    /** Factory for fragments named in layouts. */
    public final FragmentFactory fragmentFactory;

    public FragmentManager(FragmentFactory fragmentFactory) {
        this.fragmentFactory = fragmentFactory;
    }

    /** The last added fragment with the id, else an active one with it; null when none has it. */
    public final Fragment findFragmentById(int id) {
        ArrayList added = this.store.added;
        for (int i = added.size() - 1; i >= 0; i--) {
            Fragment fragment = (Fragment) added.get(i);
            if (fragment != null && fragment.fragmentId == id) {
                return fragment;
            }
        }
        for (Object item : this.store.active.values()) {
            Fragment fragment = (Fragment) item;
            if (fragment != null && fragment.fragmentId == id) {
                return fragment;
            }
        }
        return null;
    }
}
