package unnamed;

/** Parameters handed to an initialisation step; value must be set. */
public final class InitParams {
    public Object value;
}
