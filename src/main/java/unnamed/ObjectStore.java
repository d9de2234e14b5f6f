package unnamed;

/** Store of objects kept for the whole app by AppSingleton. */
public final class ObjectStore {
}
