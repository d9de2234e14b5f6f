package unnamed;

/** Error of a data source that reads an application asset. */
public final class AssetSourceException extends SourceIoException {
    public AssetSourceException(Throwable cause, int reason) {
        super(cause, reason);
    }

    public AssetSourceException(String message, Throwable cause, int reason) {
        super(message, cause, reason);
    }
}
