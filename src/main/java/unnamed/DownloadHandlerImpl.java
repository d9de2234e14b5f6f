/*
 * Adds nothing to BaseDownloadHandler; it only passes the config through.
 */
package unnamed;

@SuppressWarnings("WeakerAccess")
public final class DownloadHandlerImpl extends BaseDownloadHandler {

    public DownloadHandlerImpl(DownloadConfig config) {
        super(config);
    }
}
