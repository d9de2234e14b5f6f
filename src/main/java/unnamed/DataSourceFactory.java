/*
 * Creates UriFetcher instances, either plain or configured for a request and playlist.
 */
package unnamed;

public interface DataSourceFactory {
    UriFetcher createDataSource();

    UriFetcher createDataSource(SourceRequest request, MediaPlaylist playlist);
}
