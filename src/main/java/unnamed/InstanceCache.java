/*
 * Keeps one shared instance per class name in a static map, together with the list of owners that
 * asked for it, and tears them all down together. registerInstance creates the instance on the
 * first request for a name and records the caller as an owner. Later requests for the same name
 * get the same object back. releaseAll empties the map first, then cancels each instance's scope
 * and calls onCleared.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class InstanceCache {
    /**
     * Keyed by the handle's name, so two handles that report the same name share one entry and one
     * instance.
     */
    public static final HashMap<String, CacheEntry> cache = new HashMap<>();
    public static final CacheRegistry lock = new CacheRegistry();

    /**
     * A class with no name throws IllegalStateException. Otherwise the first public constructor is
     * called with no arguments, and the same owner is never added twice.
     */
    public static CachedInstance registerInstance(TypeHandle clazz, Object owner) {
        try {
            String sClassName = clazz.getName();
            if (sClassName == null) {
                ErrorUtils.throwIllegalStateWithMessage("clazz should have name!");
            } else {
                HashMap<String, CacheEntry> hashMap = cache;
                CacheEntry cInstance = hashMap.get(sClassName);
                if (cInstance == null) {
                    Class cls = clazz.getJavaClass();
                    // getConstructors returns only public constructors, and the platform does not
                    // specify their order, so index 0 is whichever one the runtime lists first.
                    Constructor[] constructors = cls.getConstructors();
                    if (constructors.length == 0) {
                        throw new NoSuchElementException("Array is empty.");
                    }
                    // A null argument array to newInstance means zero arguments, so the chosen
                    // constructor must take none. Otherwise its IllegalArgumentException leaves
                    // through the catch below.
                    CachedInstance ins = (CachedInstance) constructors[0].newInstance(null);
                    cInstance = new CacheEntry(ins);
                    hashMap.put(sClassName, cInstance);
                }
                ArrayList list = cInstance.owners;
                if (!list.contains(owner)) {
                    list.add(owner);
                }
                return cInstance.instance;
            }
        } catch (Throwable th) {
            // Reflection failures such as InstantiationException or InvocationTargetException
            // leave here as they are, without a wrapper.
            throw sneakyThrow(th);
        }
        return null;
    }

    /** registerInstance for a Kotlin class reference; the instance comes back as that class. */
    @SuppressWarnings("unchecked")
    public static <T extends CachedInstance> T registerInstance(kotlin.reflect.KClass<T> clazz, Object owner) {
        return (T) registerInstance(ClassMapper.forClass(kotlin.jvm.JvmClassMappingKt.getJavaClass(clazz)), owner);
    }

    public static void releaseAll() {
        // The entries are copied and the map is cleared before any teardown runs. A
        // registerInstance call made from inside onCleared therefore starts a fresh entry and does
        // not change the list being walked.
        ArrayList arrayList = new ArrayList(cache.values());
        cache.clear();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            CachedInstance value = ((CacheEntry) it.next()).instance;
            // Only instances that have a scope get it cancelled, but onCleared runs for every
            // entry.
            TaskScope scope = value.scope;
            if (scope != null) {
                FlowOperators.cancel(scope);
            }
            value.onCleared();
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
