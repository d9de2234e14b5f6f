package unnamed;

/** Turns an unusable HTTP status into the error code stored with a download or shown for a fetch. */
public final class HttpErrorMapper {
    public static final HttpErrorMapper INSTANCE = new HttpErrorMapper();

    private HttpErrorMapper() {
    }

    /** The error code of status, e.g. 404 gives "HTTP 404" (shown as it is, see DownloadStatusFormatter.getErrorMessage). */
    public final String http(int status) {
        return TextUtil.withPrefix(status, "HTTP ");
    }
}
