package unnamed;

/**
 * Marks the constructor that fills in default arguments (the one taking a mask of defaulted
 * arguments); callers pass null, so nothing else can call it by accident.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
