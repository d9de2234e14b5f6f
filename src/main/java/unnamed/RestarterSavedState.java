/*
 * Builds the bundle that a saved-state registry asks for, in one of two kinds. Kind 0 notifies a
 * StateOwner and returns an empty bundle. Kind 1 registers itself with its owner on construction
 * and saves a set of class names in insertion order.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A saved state provider that either lets a {@link StateOwner} react to a save, or stores the
 * names of classes to restore under {@code "classes_to_restore"}.
 */
public final class RestarterSavedState implements BundleStateProvider {

    /**
     * Holds the StateOwner in kind 0, and in kind 1 a LinkedHashSet of class names, which keeps
     * each name once.
     */
    public final Object classes;
    public final byte kind;

    public RestarterSavedState(StateOwner registry) {
        this.kind = 0;
        this.classes = registry;
    }

    public RestarterSavedState(TrackSelectionResult owner) {
        this.classes = new LinkedHashSet();
        this.kind = 1;
        // Registration happens in the constructor, so the provider is active before any class name
        // is added.
        owner.registerProvider("androidx.savedstate.Restarter", this);
    }

    @Override
    public Bundle saveState() {
        switch (this.kind) {
            case 0:
                // The owner's onSaveState result is not put into the bundle, so kind 0 always
                // returns an empty bundle.
                Bundle bundle = new Bundle();
                ((StateOwner) this.classes).onSaveState();
                return bundle;
            default:
                Bundle bundle2 = BundleUtils.bundleOf(Arrays.copyOf(new KeyValuePair[0], 0));
                List classList = IterableConversions.toList((LinkedHashSet) classes);
                // putStringArrayList needs an ArrayList, so a different List from toList is copied
                // into one in set order.
                bundle2.putStringArrayList("classes_to_restore",
                        classList instanceof ArrayList ? (ArrayList) classList : new ArrayList(classList));
                return bundle2;
        }
    }
}
