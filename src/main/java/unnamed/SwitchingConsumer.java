/*
 * Consumer whose kind sets the expected type of the incoming value: kind 0 takes a Configuration,
 * kind 1 an Integer, and the other kinds take mode holders with an enabled flag. Each case walks
 * the fragment manager's stored fragments and stops at the first non-null one after calling
 * ErrorUtils.throwClassCast. Kind 1 walks the fragments only when the value is 80.
 */
package unnamed;

import android.content.res.Configuration;

public final class SwitchingConsumer implements TypefaceConsumer {
    public final byte kind;
    public final FragmentManager owner;

    public SwitchingConsumer(FragmentManager fragmentManager, byte kind) {
        this.kind = kind;
        this.owner = fragmentManager;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if kind 0 receives anything other than a
                // Configuration.
                Configuration configuration = (Configuration) obj;
                for (Object next : this.owner.store.getFragments()) {
                    if (next != null) {
                        ErrorUtils.throwClassCast();
                        return;
                    }
                }
                return;
            case 1:
                // Any other integer returns without looking at the fragments.
                if (((Integer) obj).intValue() == 80) {
                    for (Object next2 : this.owner.store.getFragments()) {
                        if (next2 != null) {
                            ErrorUtils.throwClassCast();
                            return;
                        }
                    }
                    return;
                }
                return;
            case 2:
                boolean enabled = ((ModeHolder) obj).enabled;
                for (Object next3 : this.owner.store.getFragments()) {
                    if (next3 != null) {
                        ErrorUtils.throwClassCast();
                        return;
                    }
                }
                return;
            default:
                boolean enabled2 = ((ModeHolder2) obj).enabled;
                for (Object next4 : this.owner.store.getFragments()) {
                    if (next4 != null) {
                        ErrorUtils.throwClassCast();
                        return;
                    }
                }
                return;
        }
    }
}
