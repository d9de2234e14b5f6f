package unnamed;

/**
 * A font family fetched from a font provider: the request, the timeout in milliseconds (-1 for
 * none), the fetch strategy (0 blocking, 1 async) and the system family to try first.
 */
public final class ProviderResourceEntry implements FamilyResourceEntry {
    public final ProviderFontRequest request;
    public final int timeout;
    public final int fetchStrategy;
    public final String systemFontFamilyName;

    public ProviderResourceEntry(ProviderFontRequest request, int timeout, int fetchStrategy, String systemFontFamilyName) {
        this.request = request;
        this.timeout = timeout;
        this.fetchStrategy = fetchStrategy;
        this.systemFontFamilyName = systemFontFamilyName;
    }
}
