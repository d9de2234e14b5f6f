package unnamed;

/** What a ConfigProvider was made for; the provider keeps only its kind and builds the value itself. */
public interface ConfigSource {
}
