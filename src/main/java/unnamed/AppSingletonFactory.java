package unnamed;

/** Factory shared by AppSingleton; kind tells which variant it is (AppSingleton uses 0). */
public final class AppSingletonFactory {
    public final byte kind;

    public AppSingletonFactory(byte kind) {
        this.kind = kind;
    }
}
