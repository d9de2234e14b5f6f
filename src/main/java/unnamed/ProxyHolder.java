/*
 * Adds nothing to BaseDownloadHandler except passing the DownloadConfig to its constructor.
 */
package unnamed;

public final class ProxyHolder extends BaseDownloadHandler {
    public ProxyHolder(DownloadConfig downloadConfig) {
        super(downloadConfig);
    }
}
