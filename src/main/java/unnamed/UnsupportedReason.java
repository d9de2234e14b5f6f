package unnamed;

/**
 * Why a stream cannot be handled (saved or listed). The order is read by HlsPlaylistFetcher:
 * LIVE gives "live", PROTECTED "protected", the others "format".
 */
public enum UnsupportedReason {
    LIVE,
    PROTECTED,
    EMPTY,
    NOT_MEDIA
}
