/*
 * Lazily creates one shared AppSingleton, which holds an ObjectStore, using double-checked locking
 * on the class.
 */
package unnamed;

public final class AppSingleton extends AppUtils {
    /**
     * The field is volatile so that a thread reading a non-null value also sees a fully
     * constructed object.
     */
    public static volatile AppSingleton instance;
    public static final AppSingletonFactory FACTORY = new AppSingletonFactory((byte) 0);
    public final ObjectStore mObjectStore = new ObjectStore();

    public static AppSingleton getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (AppSingleton.class) {
            // Checked again under the lock because another thread may have created the instance
            // between the unlocked check and taking the lock.
            if (instance == null) {
                instance = new AppSingleton();
            }
        }
        return instance;
    }
}
