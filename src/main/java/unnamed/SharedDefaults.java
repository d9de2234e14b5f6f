package unnamed;

/** The one shared instance that stands for "use the default"; callers compare against it by identity. */
public final class SharedDefaults {
}
