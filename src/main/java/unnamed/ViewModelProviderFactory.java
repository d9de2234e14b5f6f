package unnamed;

/** Creates the scoped model object for a requested class. */
public interface ViewModelProviderFactory {
    CloseableScope create(Class modelClass);
}
