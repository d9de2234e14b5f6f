/*
 * Inflater factory that intercepts two layout tags: the container view's class name yields a new
 * container bound to the fragment manager, and a fragment tag is checked by loading its class
 * before any lookup. The class name comes from the plain class attribute or the styled attributes,
 * and the android:id, the tag or the parent's id must be present to locate a fragment through the
 * manager. Any other tag returns null, so the inflater falls back to its default handling.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;

/** Vista {@link LayoutInflater.Factory2} que gestiona la creación de {@link Fragment} vistas. */
public final class FragmentInflaterFactory implements LayoutInflater.Factory2 {
    public final FragmentManager fragmentManager;

    public FragmentInflaterFactory(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // The one-argument variant has no parent, so it delegates with null.
        return onCreateView(null, name, context, attrs);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // Manejo de <fragment class="foo.bar.MyFragment" />
        if (FragmentContainerView.class.getName().equals(name)) return new FragmentContainerView(context, attrs, fragmentManager);
        // Tag names other than the two handled ones return null, leaving the view to other
        // factories.
        if (!"fragment".equals(name)) return null;

        String fname = attrs.getAttributeValue(null, "class");
        TypedArray a = context.obtainStyledAttributes(attrs, FragmentStyleable.FRAGMENT);
        // The plain class attribute wins; index 0 of the styled attributes is read only when it is
        // absent.
        if (fname == null) fname = a.getString(0);
        int id = a.getResourceId(1, -1);
        String tag = a.getString(2);
        // The TypedArray is recycled once its three values are read, so it must not be read after
        // this.
        a.recycle();

        boolean isFragment = false;
        if (fname != null) {
            try {
                ClassLoader classLoader = context.getClassLoader();
                Class<?> fragmentClass = FragmentFactory.loadFragmentClass(classLoader, fname);
                isFragment = Fragment.class.isAssignableFrom(fragmentClass);
            } catch (ClassNotFoundException ignored) {}
        }
        // A missing name, a class that cannot be loaded, or one not assignable to Fragment all end
        // with null.
        if (!isFragment) return null;

        // Obteniendo el ID a través del padre
        int containerId = parent != null ? parent.getId() : 0;
        // Fails when neither a parent id, an android:id nor a tag can identify the fragment.
        if (containerId == View.NO_ID && id == View.NO_ID && tag == null) throw new IllegalArgumentException(attrs.getPositionDescription() + ": Must specify unique android:id, android:tag, or have a parent with an id for " + fname);

        Fragment fragment = null;
        // Lookup order is android:id first, then the tag, then the parent container id.
        if (id != View.NO_ID) {
            fragment = fragmentManager.findFragmentById(id);
        }
        if (fragment == null && tag != null) {
            //noinspection ConstantConditions
            FragmentStore streams = fragmentManager.store;
            ArrayList arch = streams.added;
            for (int i = arch.size() - 1; i >= 0; i--) {
                if (arch.get(i) != null) {
                    StateChecks.fail();
                    return null;
                }
            }
            for (Object item : streams.active.values()) {
                if (item != null) {
                    StateChecks.fail();
                    return null;
                }
            }
        }
        if (fragment == null && containerId != View.NO_ID) {
            fragment = fragmentManager.findFragmentById(containerId);
        }


        if (fragment == null) {
            context.getClassLoader();
            fragmentManager.fragmentFactory.instantiate(fname);
            throw null;
        }

        return null;
    }
}
