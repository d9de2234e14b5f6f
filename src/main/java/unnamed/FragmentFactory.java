package unnamed;

import java.util.HashMap;

/** Loads fragment classes by name and creates fragments through their no-argument constructor. */
public class FragmentFactory {
    /** Loaded classes per class loader, by class name. */
    private static final HashMap classCache = new HashMap();

    public final ClassLoader classLoader;

    public FragmentFactory(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    public static Class loadFragmentClass(ClassLoader classLoader, String className) throws ClassNotFoundException {
        synchronized (classCache) {
            HashMap classes = (HashMap) classCache.get(classLoader);
            if (classes == null) {
                classes = new HashMap();
                classCache.put(classLoader, classes);
            }
            Class cls = (Class) classes.get(className);
            if (cls == null) {
                // Loaded without initialising; that happens when an instance is made.
                cls = Class.forName(className, false, classLoader);
                classes.put(className, cls);
            }
            return cls;
        }
    }

    /** Creates the named fragment; a missing class or constructor throws RuntimeException. */
    public Fragment instantiate(String className) {
        try {
            return (Fragment) loadFragmentClass(this.classLoader, className).getConstructor().newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Unable to instantiate fragment " + className, e);
        }
    }
}
