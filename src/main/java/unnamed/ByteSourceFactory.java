package unnamed;

/** Makes a data source (media3's DataSource.Factory). */
public interface ByteSourceFactory {
    ByteSource createSource();
}
